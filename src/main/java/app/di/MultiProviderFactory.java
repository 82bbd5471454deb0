package app.di;

import F7.j;

import app.core.AppModule;
import app.log.LogHelper;
import app.modules.LogModule;
import app.storage.SessionPreferences;

import android.content.Context;

import app.net.c_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

// The index selects the binding and the type the delegate module is cast to.
public final class MultiProviderFactory implements W6.d_2 {

    /**
     * 0 expects an AppModule, 1 a LogModule, 2 a NetworkModule, other values an AppModule; a
     * mismatch throws ClassCastException.
     */
    public final int index;

    public final Object delegate;

    public MultiProviderFactory(int index, Object delegate) {
        this.index = index;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0: {
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(((AppModule) delegate).context);
                j.e("getInstance(...)", instance);
                return instance;
            }
            case 1: {
                ((LogModule) delegate).getClass();
                return new LogHelper();
            }
            case 2: {
                // The cache is kept under the app's cache directory.
                File cacheDir = ((NetworkModule) delegate).context.getCacheDir();
                j.e("getCacheDir(...)", cacheDir);
                return new c_2(cacheDir);
            }
            default: {
                Context context = ((AppModule) delegate).context;
                // Every call returns a new SessionPreferences instance.
                return new SessionPreferences(context);
            }
        }
    }
}
