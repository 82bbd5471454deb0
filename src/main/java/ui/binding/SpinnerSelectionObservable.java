/*
 * Exposes a Spinner's selected position as a stream: r gives the current position, and s installs
 * a SpinnerSelectionListener that reports each selected position, or -1 when nothing is selected,
 * until its a clears it.
 */
package ui.binding;

import X6.g_2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A view observable of {@linkplain android.widget.Spinner spinner} item selection events.
 */
public final class SpinnerSelectionObservable extends M6.a_2 {


    public final AdapterView<?> spinner;

    public SpinnerSelectionObservable(Spinner spinner) {
        this.spinner = spinner;
    }


    @Override public final Object r() {
        // AdapterView returns INVALID_POSITION, which is -1, when nothing is selected; this
        // matches what onNothingSelected emits.
        return spinner.getSelectedItemPosition();
    }

    @Override public final void s(g_2 observer) {
        if (!N6.a_2.a(observer)) {
            return;
        }
        SpinnerSelectionListener listener = new SpinnerSelectionListener(spinner, observer);
        // Installs the listener before passing it to observer.b, the reverse of
        // CheckBoxCheckedObservable; an AdapterView keeps one OnItemSelectedListener, so this
        // replaces any earlier one.
        spinner.setOnItemSelectedListener(listener);
        observer.b(listener);
    }

    public static final class SpinnerSelectionListener extends Y6.a_2
            implements AdapterView.OnItemSelectedListener {

        public final AdapterView<?> adapterView;

        public final g_2<? super Integer> observer;

        public SpinnerSelectionListener(AdapterView<?> adapterView, g_2<? super Integer> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!o.get()) {
                observer.d(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (!o.get()) {
                observer.d(-1);
            }
        }

        @Override
        public final void a() {
            // Clears the adapter view's single selection listener by setting it to null.
            adapterView.setOnItemSelectedListener(null);
        }
    }
}
