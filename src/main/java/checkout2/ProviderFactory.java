/*
 * Builds one of six objects from two providers, with the kind number fixed at construction picking
 * the class. Each get call creates a new instance and calls firstProvider before secondProvider.
 */
package checkout2;

import android.accounts.AccountManager;
import app.analytics.CompositeTracker;
import app.consent.ConsentViewModel;
import app.oauth.OAuthManager;
import app.session.AccountAuthStore;
import app.storage.SessionPreferences;
import auth.AuthViewModel;
import checkout.AddressSource;
import checkout.CouponValidator;
import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserRepository;

// Builds one of several objects from two providers; kind selects which.
public final class ProviderFactory implements Factory<Object> {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    /**
     * Note that kind is the last argument, although it is stored first.
     */
    public ProviderFactory(Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The casts are unchecked until this point, so a provider whose type does not fit the
        // chosen kind throws ClassCastException on get, not at construction.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 4 both take a String from the second provider.
                return new CouponViewModel((CouponValidator) this.firstProvider.get(), (String) this.secondProvider.get());
            case 1:
                return new ShippingAddressViewModel((AddressSource) this.firstProvider.get(), (CompositeTracker) this.secondProvider.get());
            case 2:
                return new CheckoutViewModel((UserRepository) this.firstProvider.get(), (AddressSource) this.secondProvider.get());
            case 3:
                return new ConsentViewModel((SessionPreferences) this.firstProvider.get(), (CompositeTracker) this.secondProvider.get());
            case 4:
                return new AccountAuthStore((AccountManager) this.firstProvider.get(), (String) this.secondProvider.get());
            // Used for kind 5 and for any other value outside 0 to 4.
            default:
                return new AuthViewModel((OAuthManager) this.firstProvider.get(), (SessionPreferences) this.secondProvider.get());
        }
    }
}
