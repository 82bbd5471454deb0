/*
 * Lazily created shared instance that exposes one Store. getInstance uses double-checked locking:
 * the volatile field publishes a fully built instance, and the lock makes racing first calls share
 * one instance.
 */
package app.registry;

import app.filter.FilterItem;

/**
 * Singleton holding a shared {@link Store}.
 */
public final class AppRegistry extends FilterItem {
    public static volatile AppRegistry instance;
    public final Store store = new Store();

    public AppRegistry() {
        super(0);
    }

    public static AppRegistry getInstance() {
        if (instance != null)
            return instance;

        synchronized (AppRegistry.class) {
            if (instance == null)
                instance = new AppRegistry();

            return instance;
        }
    }
}
