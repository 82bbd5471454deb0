/*
 * Streams a text view's beforeTextChanged callbacks as AutoValueTextViewBeforeTextChangeEvent
 * values. s registers a BeforeTextChangeListener as one more TextWatcher, which emits an event per
 * callback and removes itself in a; the other two TextWatcher methods do nothing.
 */
package ui.binding;

import X6.g_2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A view observable of a text view's before-text-change events.
 *
 */
public final class TextViewBeforeTextChangeObservable extends M6.a_2  {
    public final TextView view;

    public TextViewBeforeTextChangeObservable(TextInputEditText view) {
        this.view = view;


    }

    @Override public final Object r() {
        // This initial value comes from no real callback: it carries the current text with start,
        // count and after all set to 0.
        return new AutoValueTextViewBeforeTextChangeEvent(view, view.getText(),0,0,0);
    }

    @Override public final void s(g_2 observer) {

        final TextViewBeforeTextChangeObservable.BeforeTextChangeListener changeListener = new TextViewBeforeTextChangeObservable.BeforeTextChangeListener(view, observer);
        observer.b(changeListener);
        // A TextView keeps a list of watchers, so several subscriptions coexist and each a removes
        // only its own listener.
        view.addTextChangedListener(changeListener);
    }

    public final static class BeforeTextChangeListener extends Y6.a_2 implements TextWatcher {

        public final TextView view;
        public final g_2<? super TextViewBeforeTextChangeEvent> observer;

        public BeforeTextChangeListener(TextView view, final g_2<? super TextViewBeforeTextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;

        }

        @Override public void afterTextChanged(Editable editable) {
        }



        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public final void a() {
            view.removeTextChangedListener(this);
        }

        /**
         * Per TextWatcher, count characters from start are about to be replaced by after new ones;
         * typing one character at the end of "ab" gives start 2, count 0, after 1.
         */
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!o.get()) {
               observer.d(new AutoValueTextViewBeforeTextChangeEvent(view, s, start, count, after));
            }
        }
    }
}
