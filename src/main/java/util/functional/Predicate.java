/*
 * Single-argument boolean test over values of type T.
 */
package util.functional;

public interface Predicate<T> {
  boolean test(T value);
}
