// Stand-in for the checked-change listener of androidx.databinding.adapters
// .CompoundButtonBindingAdapter (the data-binding runtime is not served by any registry).
package binding;

import android.widget.CompoundButton;

/**
 * Passes a switch's change to the layout's own listener, then tells the binding to copy the new
 * state back into the model.
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton.OnCheckedChangeListener listener;
    private final SelectionCallback callback;

    public CheckedChangeAdapter(CompoundButton.OnCheckedChangeListener listener, SelectionCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(button, isChecked);
        }
        if (callback != null) {
            callback.onSelectionChanged();
        }
    }
}
