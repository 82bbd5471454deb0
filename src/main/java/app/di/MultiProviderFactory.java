package app.di;

import kotlin.jvm.internal.Intrinsics;

import app.log.LogHelper;
import app.storage.SessionPreferences;

import android.content.Context;

import appcontext.ContextModule;

import dagger.internal.Factory;

import interceptor.InterceptorModule;

import okhttp3.Cache;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

// The index selects the binding and the type the delegate module is cast to.
public final class MultiProviderFactory implements Factory {

    /**
     * 0 expects a ContextModule, 1 an InterceptorModule, 2 a NetworkModule, other values a ContextModule; a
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
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(((ContextModule) delegate).context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                return instance;
            }
            case 1: {
                ((InterceptorModule) delegate).getClass();
                return new LogHelper();
            }
            case 2: {
                // The cache is kept under the app's cache directory.
                File cacheDir = ((NetworkModule) delegate).context.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                return new Cache(cacheDir, CACHE_SIZE);
            }
            default: {
                Context context = ((ContextModule) delegate).context;
                // Every call returns a new SessionPreferences instance.
                return new SessionPreferences(context);
            }
        }
    }

    /** At most 10 MB of responses are kept. */
    public static final long CACHE_SIZE = 10L * 1024 * 1024;
}
