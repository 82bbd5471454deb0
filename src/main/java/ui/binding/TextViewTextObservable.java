package ui.binding;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A view observable of a text view's text changes.
 *
 */
public final class TextViewTextObservable extends InitialValueObservable<CharSequence>  {
    public final TextView view;

    public TextViewTextObservable(EditText view) {
        this.view = view;


    }

    @Override protected final CharSequence getInitialValue() {
        // The current text is the starting value, the same type the listener later emits.
        return view.getText();
    }

    @Override protected final void subscribeListener(Observer<? super CharSequence> observer) {

        final TextViewTextObservable.TextViewTextListener changeListener = new TextViewTextObservable.TextViewTextListener(view, observer);
        observer.onSubscribe(changeListener);
        // addTextChangedListener keeps earlier watchers, so every subscription adds one and
        // onDispose() removes only its own.
        view.addTextChangedListener(changeListener);
    }

    public final static class TextViewTextListener extends MainThreadDisposable implements TextWatcher {

        public final TextView view;
        public final Observer<? super CharSequence> observer;

        public TextViewTextListener(TextView view, final Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;

        }

        @Override public void afterTextChanged(Editable editable) {
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isDisposed()) {
               // s is the text after the change and is forwarded without copying; a subscriber
               // that keeps it may see later edits.
               observer.onNext(s);
            }
        }

        @Override protected final void onDispose() {
            view.removeTextChangedListener(this);
        }


    }
}
