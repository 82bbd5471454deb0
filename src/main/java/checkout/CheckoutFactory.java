/*
 * get() is the only method: it reads the three providers and passes their values to the
 * constructor chosen by kind, so each call returns a new object.
 */
package checkout;

import app.network.TyresService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the checkout's server services from the service, the platform and the language: kind 0
 * the coupon validator, 1 the distributor loader, any other the order service.
 */
public final class CheckoutFactory implements Factory<Object> {
    public final Provider<?> serviceProvider;
    public final Provider<?> platformProvider;
    public final Provider<?> languageProvider;
    public final int kind;

    public CheckoutFactory(Provider<?> serviceProvider, Provider<?> platformProvider, Provider<?> languageProvider, int kind) {
        this.serviceProvider = serviceProvider;
        this.platformProvider = platformProvider;
        this.languageProvider = languageProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // All three providers are read on every call, whatever the kind; a provider giving another
        // type fails here with ClassCastException.
        TyresService service = (TyresService) serviceProvider.get();
        String platform = (String) platformProvider.get();
        String language = (String) languageProvider.get();
        // Only 0 and 1 are matched, so 2, -1 or any other value gives the order service.
        switch (kind) {
            case 0:
                return new DefaultCouponValidator(service, platform, language);
            case 1:
                return new DistributorLoader(service, platform, language);
            default:
                return new DefaultOrderService(service, platform, language);
        }
    }
}
