package checkout2;

import dagger.internal.Factory;

/**
 * Each get returns a new TyreOrderViewModel; only the provider itself is shared.
 */
public final class SessionProvider implements Factory<Object> {
    @Override
    public final Object get() {
        return new TyreOrderViewModel();
    }

    /**
     * The holder class delays creating the shared provider until it is first used.
     */
    public static final class SessionHolder {
        public static final SessionProvider instance = new SessionProvider();
    }
}
