/*
 * Maps one input of type T to an output of type R.
 */
package util.functional;

public interface Transform<T, R> {
  R apply(T input);
}
