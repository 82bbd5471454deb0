package checkout2;

import inject.InstanceProvider;

/**
 * Each get returns a new Config; only the provider itself is shared.
 */
public final class ConfigProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new Config();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class ConfigHolder {
        public static final ConfigProvider instance = new ConfigProvider();
    }
}
