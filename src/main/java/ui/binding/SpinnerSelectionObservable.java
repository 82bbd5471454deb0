package ui.binding;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A view observable of {@linkplain android.widget.Spinner spinner} item selection events.
 */
public final class SpinnerSelectionObservable extends InitialValueObservable<Integer> {


    public final AdapterView<?> spinner;

    public SpinnerSelectionObservable(Spinner spinner) {
        this.spinner = spinner;
    }


    /**
     * Reads the position when called; with nothing selected, AdapterView reports -1, the same
     * value onNothingSelected emits.
     */
    @Override protected final Integer getInitialValue() {
        return spinner.getSelectedItemPosition();
    }

    @Override protected final void subscribeListener(Observer<? super Integer> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        // A spinner keeps a single OnItemSelectedListener, so this replaces any listener set
        // before, including one from another subscription.
        SpinnerSelectionListener listener = new SpinnerSelectionListener(spinner, observer);
        spinner.setOnItemSelectedListener(listener);
        observer.onSubscribe(listener);
    }

    public static final class SpinnerSelectionListener extends MainThreadDisposable
            implements AdapterView.OnItemSelectedListener {

        public final AdapterView<?> adapterView;

        public final Observer<? super Integer> observer;

        public SpinnerSelectionListener(AdapterView<?> adapterView, Observer<? super Integer> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!isDisposed()) {
                observer.onNext(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (!isDisposed()) {
                observer.onNext(-1);
            }
        }

        @Override
        protected final void onDispose() {
            // Clears whichever listener is installed, even one a later subscription put in place.
            adapterView.setOnItemSelectedListener(null);
        }
    }
}
