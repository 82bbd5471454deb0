// Stand-in for androidx.databinding.InverseBindingListener (the data-binding runtime is not served
// by any registry).
package binding;

/**
 * Told when the user changed a bound view's value (a spinner's selection, a switch's state), so the
 * binding can copy it back into the model.
 */
public interface SelectionCallback {
    void onSelectionChanged();
}
