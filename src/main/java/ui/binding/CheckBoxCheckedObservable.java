package ui.binding;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * A view observable of a {@linkplain CheckBox check box's} checked state.
 */
public final class CheckBoxCheckedObservable extends InitialValueObservable<Boolean> {
    public final CompoundButton checkBox;

    public CheckBoxCheckedObservable(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    protected final Boolean getInitialValue() {
        // Reads the state when called, so a value is available before any change is seen.
        return checkBox.isChecked();
    }

    @Override
    protected final void subscribeListener(Observer<? super Boolean> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        CheckedChangeListener listener = new CheckedChangeListener(checkBox,observer);
        observer.onSubscribe(listener);
        // CompoundButton keeps a single OnCheckedChangeListener, so this replaces any earlier one,
        // and onDispose() clears whichever is installed.
        checkBox.setOnCheckedChangeListener(listener);
    }

    public static final class CheckedChangeListener extends MainThreadDisposable
            implements CompoundButton.OnCheckedChangeListener {
        public final Observer<? super Boolean> observer;
        public final CompoundButton checkBox;

        public CheckedChangeListener(CompoundButton checkBox, Observer<? super Boolean> observer) {
            this.checkBox = checkBox;
            this.observer = observer;
        }



        @Override
        protected final void onDispose() {
            checkBox.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isDisposed()) {
                observer.onNext(isChecked);
            }
        }
    }
}
