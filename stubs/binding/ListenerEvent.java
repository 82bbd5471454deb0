// Stand-in for androidx.databinding.Observable and its OnPropertyChangedCallback (the data-binding
// runtime is not served by any registry). Written from the app's callers: the callback takes the
// property id first, then the sender.
package binding;

/**
 * Something whose properties can be watched; a callback hears the id of each changed property
 * (0 means every property).
 */
public interface ListenerEvent {
    void addListener(OnPropertyChangedCallback callback);

    void removeListener(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(int propertyId, ListenerEvent sender);
    }
}
