package checkout;

import app.analytics.CompositeTracker;
import app.session.RequestHeaders;
import app.storage.SessionPreferences;

import checkout2.PaymentMethodViewModel;
import checkout2.ShippingViewModel;

import dagger.internal.Factory;

import holiday.HolidayMessagesViewModel;

import java.util.Map;

import javax.inject.Provider;

import storage.ViewModelFactory;

import user.UserRepository;

import viewmodel.TyresViewModel;

/**
 * Builds one object from one provider; kind selects which: 0 the checkout's address source, 1 the
 * shipping method and 2 the payment method view model (from the tracker), 3 the main screen's and
 * 7 the holiday messages' view model, 5 the request headers of an app version, 6 the view model
 * factory over the class-to-provider map and 8 the user's settings for the checkout (all others
 * from the preferences).
 */
@SuppressWarnings("rawtypes")
public final class ProviderFactory implements Factory {
    public final Provider<?> provider;
    public final int kind;

    /**
     * The provider's value must match the cast for the chosen kind. A mismatch throws
     * ClassCastException in get.
     */
    public ProviderFactory(Provider<?> provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object get() {
        // There is no case 4. Kind 4, like any unlisted kind, falls to the default and builds the
        // UserRepository.
        switch (kind) {
            case 0:
                return new SettingsAddressSource((SessionPreferences) provider.get());
            case 1:
                return new ShippingViewModel((CompositeTracker) provider.get());
            case 2:
                return new PaymentMethodViewModel((CompositeTracker) provider.get());
            case 3:
                return new TyresViewModel((SessionPreferences) provider.get());
            case 5:
                return new RequestHeaders((String) provider.get());
            case 6:
                // Generic types are erased at run time, so only the Map itself is checked here.
                // Wrong key or value types show up only when the entries are used.
                return new ViewModelFactory((Map<Class<?>, ? extends Provider<?>>) provider.get());
            case 7:
                return new HolidayMessagesViewModel((SessionPreferences) provider.get());
            default:
                return new UserRepository((SessionPreferences) provider.get());
        }
    }
}
