/*
 * A single-method mapping from an input of type F to a result of type T.
 */
package app.functional;

public interface Function<F, T> {
    T apply(F f);
}
