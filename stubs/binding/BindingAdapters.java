// Stand-in for the setters of androidx.databinding.adapters (TextViewBindingAdapter,
// AbsSpinnerBindingAdapter, AdapterViewBindingAdapter) that the generated bindings call (the
// data-binding runtime is not served by any registry).
package binding;

import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * The view setters used by the generated bindings.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Sets the text unless the view already shows the same characters, so the cursor and any
     * ongoing edit are kept.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && oldText != null && text.length() == oldText.length()
                && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    /**
     * Shows entries in the spinner, keeping its adapter when it already holds the same entries.
     */
    public static void setEntries(Spinner view, CharSequence[] entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        SpinnerAdapter oldAdapter = view.getAdapter();
        if (oldAdapter != null && oldAdapter.getCount() == entries.length) {
            boolean same = true;
            for (int i = 0; i < entries.length && same; i++) {
                same = entries[i].equals(oldAdapter.getItem(i));
            }
            if (same) {
                return;
            }
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
    }

    /**
     * Calls callback whenever the spinner's selection changes.
     */
    public static void setSelectionListener(Spinner view, final SelectionCallback callback) {
        if (callback == null) {
            view.setOnItemSelectedListener(null);
            return;
        }
        // Unlike AdapterViewBindingAdapter, which also passes each event to separate item-selected
        // and nothing-selected handlers, this stub calls only the one change callback, for both
        // events.
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                callback.onSelectionChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                callback.onSelectionChanged();
            }
        });
    }
}
