package app.di;

import android.content.Context;

/**
 * Module of the network providers: the context their cache directory and base URL setting are
 * read from.
 */
public final class NetworkModule {
    public final Context context;

    public NetworkModule(Context context) {
        // Only stores the context; nothing is read from it here.
        this.context = context;
    }
}
