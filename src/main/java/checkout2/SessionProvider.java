package checkout2;

import inject.InstanceProvider;

/**
 * Each get returns a new Session; only the provider itself is shared.
 */
public final class SessionProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new Session();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class SessionHolder {
        public static final SessionProvider instance = new SessionProvider();
    }
}
