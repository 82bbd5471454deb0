package checkout2;

import app.analytics.CompositeTracker;
import checkout.AddressSource;
import checkout.AddressSourceFactory;
import checkout.DistributorSource;
import checkout.OrderService;
import checkout.ServiceFactory;
import data.Source;

// Creates a CheckoutViewModel2 from its five dependencies.
public final class CompositeProvider implements W6.d_2 {
    /**
     * The fields are typed by what each provider yields, but the constructor takes them untyped,
     * so a provider of the wrong type fails only when get() casts its result.
     */
    public final r7.a_2<Source> sourceProvider;
    public final r7.a_2<DistributorSource> configProvider;
    public final r7.a_2<AddressSource> prefsProvider;
    public final r7.a_2<OrderService> regionProvider;
    public final r7.a_2<CompositeTracker> tokenProvider;

    public CompositeProvider(W6.d_2 sourceProvider, ServiceFactory configProvider, AddressSourceFactory prefsProvider, ServiceFactory regionProvider, W6.d_2 tokenProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
        this.regionProvider = regionProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new view model. The argument order must match CheckoutViewModel2's
        // constructor.
        return new CheckoutViewModel2(this.sourceProvider.get(), this.configProvider.get(), this.prefsProvider.get(), this.regionProvider.get(), this.tokenProvider.get());
    }
}
