/*
 * Pairs an equality test with a matching hash and provides two singletons, one using equals and
 * hashCode and one using reference identity. Callers go through equivalent, which settles the
 * same-reference and null cases before asking the subclass.
 */
package app.functional;

import java.io.Serializable;

public abstract class Equivalence<T> {

    public abstract boolean doEquivalent(T a, T b);

    public abstract int doHash(T t);

    public final boolean equivalent(T a, T b) {
        // The same reference, including two nulls, counts as equivalent without calling the
        // subclass, so doEquivalent never receives a null argument.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return doEquivalent(a, b);
    }

    public static final class Equals extends Equivalence<Object> implements Serializable {
        public static final Equals INSTANCE = new Equals();

        @Override
        public final boolean doEquivalent(Object obj, Object obj2) {
            return obj.equals(obj2);
        }

        @Override
        public final int doHash(Object obj) {
            return obj.hashCode();
        }
    }

    public static final class Identity extends Equivalence<Object> implements Serializable {
        public static final Identity INSTANCE = new Identity();

        @Override
        public final boolean doEquivalent(Object obj, Object obj2) {
            // False is enough here because equivalent has already returned true for identical
            // references, so any pair that reaches this method is two distinct objects.
            return false;
        }

        @Override
        public final int doHash(Object obj) {
            return System.identityHashCode(obj);
        }
    }
}
