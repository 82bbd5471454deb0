package appcontext;

import android.accounts.AccountManager;

import dagger.internal.Factory;

/** Kind 0 provides the AccountManager of the module's context, any other kind the context. */
public final class SystemServiceProvider implements Factory {
    public final ContextModule module;
    public final int kind;

    public SystemServiceProvider(ContextModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            // The AccountManager is looked up on every get. This provider keeps no instance
            // between calls.
            return AccountManager.get(module.context);
        }
        return module.context;
    }
}
