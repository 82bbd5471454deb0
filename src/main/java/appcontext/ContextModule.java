package appcontext;

import android.content.Context;

/** Module that hands the application context to the providers built on it. */
public final class ContextModule {
    /**
     * Shared by every provider built on this module and set only once, in the constructor.
     */
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
