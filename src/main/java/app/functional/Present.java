/*
 * The present case of Optional: it wraps one reference, and get and orNull both return that
 * reference unchanged.
 */
package app.functional;

public final class Present<T> extends Optional<T> {
    public final T reference;

    public Present(T t) {
        this.reference = t;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final T orNull() {
        return this.reference;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the wrapped references with equals, so two Present instances holding equal
        // values are equal.
        if (obj instanceof Present) {
            return this.reference.equals(((Present) obj).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the wrapped value's hash.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
