/*
 * Combines three typed arguments into one result of type R.
 */
package util.functional;

public interface TriFunction<T1, T2, T3, R> {
  R combine(T1 t1, T2 t2, T3 t3);
}
