/*
 * Immutable key made of two attributes and a level, compared by value with null-safe equality so
 * it can index hash-based maps.
 */
package app.model;

import attribute.Attribute;
import attribute.Level;

public final class FilterKey {
  public final Attribute first;
  public final Attribute second;
  public final Level third;

  public FilterKey(final Attribute a, final Attribute b, final Level c) {
    first = a;
    second = b;
    third = c;
  }

  @Override public final boolean equals(final Object o) {
    if (!(o instanceof FilterKey))
      return false;
    final FilterKey other = (FilterKey) o;
    // Each pair matches when both sides are null or equals holds; a FilterKey is never equal to
    // null or to an object of another class.
    return (null == first ? null == other.first : first.equals(other.first))
        && (null == second ? null == other.second : second.equals(other.second))
        && (null == third ? null == other.third : third.equals(other.third));
  }

  @Override public final int hashCode() {
    // The three hashes are XORed, so keys with first and second swapped hash alike but are still
    // unequal.
    return (null == this.first ? 0 : this.first.hashCode())
        ^ (null == second ? 0 : second.hashCode()) ^ (null == third ? 0 : third.hashCode());
  }

  @Override public final String toString() {
    return "[ " + first + " , " + second + " : " + (null == third ? "null" : third.value) + " ]";
  }
}
