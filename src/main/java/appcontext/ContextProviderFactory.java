package appcontext;

import ag.saitow.tyres.android.R;

import app.authstate.AuthStore;
import app.oauth.AuthParameterSource;
import app.oauth.OAuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Kind 0 builds the OAuthManager from the auth parameters (first provider) and the auth state
 * store (second provider). Any other kind gives the currency code of the user's platform (second
 * provider); the language (first provider) does not change it.
 */
public final class ContextProviderFactory implements Factory {
    public final ContextModule module;
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final int kind;

    public ContextProviderFactory(ContextModule module, Provider<?> firstProvider, Provider<?> secondProvider, int kind) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            // The OAuthManager takes the store before the parameter source, which is the reverse
            // of the provider order. The first provider is read only for this kind.
            return new OAuthManager(module.context, (AuthStore) secondProvider.get(), (AuthParameterSource) firstProvider.get());
        }
        // Only the exact string "pl" picks the Polish currency. A null or any other platform gets
        // the default currency string.
        String platform = (String) secondProvider.get();
        return module.context.getString("pl".equals(platform) ? R.string.system_currency_pl : R.string.system_currency);
    }
}
