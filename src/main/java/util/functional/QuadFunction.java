/*
 * Combines four typed arguments into one result of type R.
 */
package util.functional;

public interface QuadFunction<T1, T2, T3, T4, R> {
  R combine(T1 t1, T2 t2, T3 t3, T4 t4);
}
