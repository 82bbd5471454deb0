/*
 * Wraps an object as a cache Key whose equality and hash follow the wrapped object and whose
 * digest bytes come from its string form.
 */
package app.key;

import cache.Key;

import java.security.MessageDigest;

import checks.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        Object obj = object;
        Preconditions.checkNotNull("Argument must not be null", obj);
        this.object = obj;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest depends only on toString, so two unequal objects with the same text produce
        // the same digest bytes.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object object) {
        Object o = object;
        if (o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) o).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ObjectKey{object=");
        sb.append(this.object);
        sb.append('}');
        return sb.toString();
    }
}
