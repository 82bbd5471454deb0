package checkout2;

import inject.InstanceProvider;

/**
 * Each get returns a new Storage; only the provider itself is shared.
 */
public final class StorageProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new Storage();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class StorageHolder {
        public static final StorageProvider instance = new StorageProvider();
    }
}
