package checkout2;

import inject.InstanceProvider;

/**
 * Each get returns a new AppLogger; only the provider itself is shared.
 */
public final class LoggerProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new AppLogger();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class LoggerHolder {
        public static final LoggerProvider instance = new LoggerProvider();
    }
}
