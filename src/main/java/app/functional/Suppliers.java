/*
 * Wraps suppliers so that they either return a fixed instance or call a delegate once and cache
 * the result. memoize chooses the wrapper: a supplier that already memoizes is returned as is, a
 * Serializable one gets SerializableMemoizingSupplier, and any other gets MemoizingSupplier. Both
 * memoizing wrappers use double-checked locking on their own monitor, so concurrent first callers
 * run the delegate only once and later calls never take the lock.
 */
package app.functional;

import checkout2.FunctionHub;

import app.perf.ViewCompatHelper;

import java.io.Serializable;
import java.util.Arrays;

public final class Suppliers {

    public static final class SupplierOfInstance<T> implements Supplier<T>, Serializable {
        public final T instance;

        public SupplierOfInstance(T t) {
            this.instance = t;
        }

        @Override
        public final T get() {
            return this.instance;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof SupplierOfInstance)) {
                return false;
            }
            return ViewCompatHelper.equalsNullSafe(this.instance, ((SupplierOfInstance) obj).instance);
        }

        @Override
        public final int hashCode() {
            // Hashes a one-element array, so the result depends only on the instance, and a null
            // instance gives 31 instead of throwing.
            return Arrays.hashCode(new Object[]{this.instance});
        }

        @Override
        public final String toString() {
            return "Suppliers.ofInstance(" + this.instance + ")";
        }
    }

    public static final class MemoizingSupplier<T> implements Supplier<T> {
        // Marks that the delegate has already been called and the value is cached.
        public static final FunctionHub SENTINEL;
        /**
         * Holds the real supplier until the first get and SENTINEL afterwards; it is volatile so
         * that the unlocked check sees the switch.
         */
        public volatile Supplier<T> delegate;
        public T value;

        static {
            SENTINEL = new FunctionHub(26);
        }

        @Override
        public final T get() {
            // The first check, made without the lock, keeps later calls cheap. The second check,
            // made inside the lock, stops a thread that was waiting on the monitor from calling
            // the delegate a second time.
            if (this.delegate != SENTINEL) {
                synchronized (this) {
                    if (this.delegate != SENTINEL) {
                        T t = this.delegate.get();
                        // value is written before the volatile write to delegate, so a thread that
                        // reads SENTINEL in the unlocked check also sees the cached value.
                        this.value = t;
                        this.delegate = SENTINEL;
                        return t;
                    }
                }
            }
            return this.value;
        }

        @Override
        public final String toString() {
            Object str;
            StringBuilder stringBuilder = new StringBuilder("Suppliers.memoize(");
            // Shows the cached value once it has been computed, and otherwise the pending delegate
            // itself.
            Object obj = this.delegate;
            if (obj == SENTINEL) {
                str = "<supplier that returned " + this.value + ">";
            } else {
                str = obj;
            }
            return stringBuilder.append(str).append(")").toString();
        }
    }

    public static final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
        public final Supplier<T> delegate;
        /**
         * Transient, so a deserialized copy starts uninitialized and calls the delegate again on
         * its first get; only the delegate is serialized.
         */
        public transient volatile boolean initialized;
        public transient T value;

        public SerializableMemoizingSupplier(Supplier<T> supplier) {
            this.delegate = supplier;
        }

        @Override
        public final T get() {
            if (!this.initialized) {
                synchronized (this) {
                    if (!this.initialized) {
                        T t = this.delegate.get();
                        this.value = t;
                        // Setting initialized last publishes value to threads that read the
                        // volatile flag without locking.
                        this.initialized = true;
                        return t;
                    }
                }
            }
            return this.value;
        }

        @Override
        public final String toString() {
            Object str;
            StringBuilder stringBuilder = new StringBuilder("Suppliers.memoize(");
            if (this.initialized) {
                str = "<supplier that returned " + this.value + ">";
            } else {
                str = this.delegate;
            }
            return stringBuilder.append(str).append(")").toString();
        }
    }

    public static <T> Supplier<T> memoize(Supplier<T> supplier) {
        // Wrapping a memoizing supplier again would only add a second cache, so such a supplier is
        // returned unchanged.
        if ((supplier instanceof MemoizingSupplier) || (supplier instanceof SerializableMemoizingSupplier)) {
            return supplier;
        }
        if (supplier instanceof Serializable) {
            return new SerializableMemoizingSupplier(supplier);
        }
        // The plain memoizer is built with the default constructor, so the delegate is assigned
        // afterwards, before the wrapper is returned.
        MemoizingSupplier memoizingSupplier = new MemoizingSupplier();
        memoizingSupplier.delegate = supplier;
        return memoizingSupplier;
    }
}
