/*
 * Builds a new CheckoutViewModel2 on every get call by taking one value from each of five injected
 * providers. The values go to the constructor in the order the fields are declared.
 */
package checkout2;

import app.analytics.CompositeTracker;
import checkout.AddressSource;
import checkout.DistributorSource;
import checkout.OrderService;
import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserRepository;

// Creates a CheckoutViewModel2 from its five dependencies.
public final class CompositeProvider implements Factory<Object> {
    public final Provider<UserRepository> sourceProvider;
    public final Provider<DistributorSource> configProvider;
    public final Provider<AddressSource> prefsProvider;
    public final Provider<OrderService> regionProvider;
    public final Provider<CompositeTracker> tokenProvider;

    /**
     * The parameters are raw Provider types, so a provider of the wrong type is accepted here. The
     * mismatch only surfaces as a ClassCastException when get hands that provider's value to the
     * CheckoutViewModel2 constructor.
     */
    public CompositeProvider(Provider sourceProvider, Provider configProvider, Provider prefsProvider, Provider regionProvider, Provider tokenProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
        this.regionProvider = regionProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the CheckoutViewModel2 constructor: sourceProvider yields
        // the UserRepository and tokenProvider yields the CompositeTracker.
        return new CheckoutViewModel2(this.sourceProvider.get(), this.configProvider.get(), this.prefsProvider.get(), this.regionProvider.get(), this.tokenProvider.get());
    }
}
