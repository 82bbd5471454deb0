/*
 * A serializable base for a value that may be absent, queried through get, isPresent and orNull.
 */
package app.functional;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    public abstract T get();

    public abstract boolean isPresent();

    public abstract T orNull();
}
