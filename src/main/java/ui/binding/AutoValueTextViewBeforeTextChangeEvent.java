/*
 * Immutable value holding the five arguments of one beforeTextChanged callback, with null checks
 * on view and text and value-based equals and hashCode.
 */
package ui.binding;

import android.widget.TextView;

/** Representation of a {@link android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)} event. */
public final class AutoValueTextViewBeforeTextChangeEvent extends TextViewBeforeTextChangeEvent {
  public final TextView view;
  public final CharSequence text;
  public final int start;
    public final int count;
  public final int after;

  /**
   * Rejects a null view or text up front, so equals, hashCode and toString can dereference both
   * without checks.
   */
  public AutoValueTextViewBeforeTextChangeEvent(TextView view, CharSequence text, int start, int count, int after) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.start = start;
    this.count = count;
    this.after = after;
  }

  @Override public TextView view() {
    return view;
  }

  @Override public CharSequence text() {
    return text;
  }

  @Override public int start() {
    return start;
  }

  @Override public int count() {
    return count;
  }

  @Override public int after() {
    return after;
  }

  @Override public String toString() {
    return "TextViewBeforeTextChangeEvent{"
        + "view=" + view + ", "
        + "text=" + text + ", "
        + "start=" + start + ", "
        + "count=" + count + ", "
        + "after=" + after
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any TextViewBeforeTextChangeEvent through its accessors, not just this class; text
    // is compared with its own equals, so two CharSequence types holding the same characters may
    // not compare equal.
    if (o instanceof TextViewBeforeTextChangeEvent) {
      TextViewBeforeTextChangeEvent that = (TextViewBeforeTextChangeEvent) o;
      return (this.view.equals(that.view()))
           && (this.text.equals(that.text()))
           && (this.start == that.start())
           && (this.count == that.count())
           && (this.after == that.after());
    }
    return false;
  }

  @Override public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field in turn, so field order matters: after the
    // view step, h is 1000003 ^ view.hashCode(). Values equal under equals give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= start;
    h *= 1000003;
    h ^= count;
    h *= 1000003;
    h ^= after;
    return h;
  }
}
