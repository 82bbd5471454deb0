/*
 * Holds either one value or none: the no-argument constructor makes an empty holder, and the other
 * constructor rejects null.
 */
package app.ui.timing;

import java.util.NoSuchElementException;

public final class NullableHolder<T> {
    public final T value;

    public NullableHolder() {
        this.value = null;
    }

    public final T get() {
        T t = this.value;
        if (t != null) {
            return t;
        }
        // On an empty holder, get throws instead of returning null, so callers should check
        // isPresent first.
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public NullableHolder(T t) {
        if (t == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = t;
    }
}
