package ui.binding;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A view observable of a text view's before-text-change events.
 *
 */
public final class TextViewBeforeTextChangeObservable extends InitialValueObservable<TextViewBeforeTextChangeEvent>  {
    public final TextView view;

    public TextViewBeforeTextChangeObservable(TextInputEditText view) {
        this.view = view;


    }

    @Override protected final TextViewBeforeTextChangeEvent getInitialValue() {
        // No edit is in progress here, so start, count and after are all 0 and only the text
        // carries information.
        return new AutoValueTextViewBeforeTextChangeEvent(view, view.getText(),0,0,0);
    }

    @Override protected final void subscribeListener(Observer<? super TextViewBeforeTextChangeEvent> observer) {

        final TextViewBeforeTextChangeObservable.BeforeTextChangeListener changeListener = new TextViewBeforeTextChangeObservable.BeforeTextChangeListener(view, observer);
        observer.onSubscribe(changeListener);
        // addTextChangedListener keeps earlier watchers, so each subscription adds its own and
        // onDispose() removes only this one.
        view.addTextChangedListener(changeListener);
    }

    /**
     * Only beforeTextChanged forwards events; the other TextWatcher callbacks are left empty.
     */
    public final static class BeforeTextChangeListener extends MainThreadDisposable implements TextWatcher {

        public final TextView view;
        public final Observer<? super TextViewBeforeTextChangeEvent> observer;

        public BeforeTextChangeListener(TextView view, final Observer<? super TextViewBeforeTextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;

        }

        @Override public void afterTextChanged(Editable editable) {
        }



        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override protected final void onDispose() {
            view.removeTextChangedListener(this);
        }

        /**
         * Runs before the edit: count characters from start are about to be replaced by after new
         * ones, e.g. typing at the end of "ab" gives 2, 0, 1.
         */
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isDisposed()) {
               observer.onNext(new AutoValueTextViewBeforeTextChangeEvent(view, s, start, count, after));
            }
        }
    }
}
