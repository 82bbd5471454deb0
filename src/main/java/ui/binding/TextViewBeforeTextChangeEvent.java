package ui.binding;

import android.widget.TextView;

import com.google.auto.value.AutoValue;

/** Representation of a {@link android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)} event. */
@AutoValue
public abstract class TextViewBeforeTextChangeEvent {
  /**
   * The view from which this event occurred.
   */
  public abstract TextView view();

    /**
   * The text
   */
  public abstract CharSequence text();

  /**
   * The start parameter from {@link android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)}.
   */
  public abstract int start();

   /**
   * The count parameter from {@link android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)}.
   */
  public abstract int count();

  /**
   * The after parameter from {@link android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)}.
   */
  public abstract int after();



}
