package checkout2;

import dagger.internal.Factory;

/**
 * Each get returns a new OfferListViewModel; only the provider itself is shared.
 */
public final class StorageProvider implements Factory<Object> {
    @Override
    public final Object get() {
        return new OfferListViewModel();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class StorageHolder {
        public static final StorageProvider instance = new StorageProvider();
    }
}
