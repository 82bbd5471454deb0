/*
 * Holds a copied list of values and a position; equality and hashing use the values and the
 * multiple-choice flag but not the position.
 */
package app.model;

import java.util.ArrayList;

public final class ValueSet {
  public final ArrayList values;

  public final int position;

  public final boolean multipleChoice;

  public ValueSet(final ArrayList values, final int pos) {
    // The copy keeps later changes to the caller's list out of this set; a null list throws
    // NullPointerException.
    this.values = new ArrayList(values);
    this.position = pos;
    multipleChoice = false;
  }

  @Override public final boolean equals(final Object o) {
    if (!(o instanceof ValueSet))
      return false;
    final ValueSet that = (ValueSet) o;
    return values.equals(that.values) && multipleChoice == that.multipleChoice;
  }

  @Override public final int hashCode() {
    return values.hashCode() ^ ((Boolean) multipleChoice).hashCode();
  }

  @Override public final String toString() {
    return "{ " + values + " }";
  }
}
