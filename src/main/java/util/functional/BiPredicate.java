/*
 * Two-argument test that returns true when the pair matches.
 */
package util.functional;

public interface BiPredicate<T1, T2> {
  boolean matches(T1 first, T2 second);
}
