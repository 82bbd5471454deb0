package checkout2;

import dagger.internal.Factory;

/**
 * Each get returns a new RemarkViewModel; only the provider itself is shared.
 */
public final class LoggerProvider implements Factory<Object> {
    @Override
    public final Object get() {
        return new RemarkViewModel();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class LoggerHolder {
        public static final LoggerProvider instance = new LoggerProvider();
    }
}
