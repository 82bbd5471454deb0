/*
 * Combines two values of possibly different types into one result.
 */
package util.functional;

public interface BinaryOperation<T1, T2, R> {
  R combine(T1 t1, T2 t2);
}
