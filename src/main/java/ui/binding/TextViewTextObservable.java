/*
 * Streams a text view's text on every change: r gives the current text, and s adds a
 * TextViewTextListener watcher that passes the new text from onTextChanged to the observer and
 * removes itself in a.
 */
package ui.binding;

import X6.g_2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A view observable of a text view's text changes.
 *
 */
public final class TextViewTextObservable extends M6.a_2  {
    public final TextView view;

    public TextViewTextObservable(EditText view) {
        this.view = view;


    }

    @Override public final Object r() {
        return view.getText();
    }

    @Override public final void s(g_2 observer) {

        final TextViewTextObservable.TextViewTextListener changeListener = new TextViewTextObservable.TextViewTextListener(view, observer);
        observer.b(changeListener);
        // A TextView holds a list of watchers, so each subscription adds its own and leaves the
        // others in place.
        view.addTextChangedListener(changeListener);
    }

    public final static class TextViewTextListener extends Y6.a_2 implements TextWatcher {

        public final TextView view;
        public final g_2<? super CharSequence> observer;

        public TextViewTextListener(TextView view, final g_2<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;

        }

        @Override public void afterTextChanged(Editable editable) {
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Fires after the change is applied to s: typing "c" at the end of "ab" emits a sequence
         * reading "abc".
         */
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!o.get()) {
               observer.d(s);
            }
        }

        @Override public final void a() {
            view.removeTextChangedListener(this);
        }


    }
}
