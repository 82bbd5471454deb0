package checkout2;

import dagger.internal.Factory;

/**
 * Each get returns a new TextFormatViewModel; only the provider itself is shared.
 */
public final class ConfigProvider implements Factory<Object> {
    @Override
    public final Object get() {
        return new TextFormatViewModel();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class ConfigHolder {
        public static final ConfigProvider instance = new ConfigProvider();
    }
}
