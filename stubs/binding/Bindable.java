// Stand-in for androidx.databinding.BaseObservable (the data-binding runtime is not served by any
// registry): keeps the property callbacks and calls them on each notification.
package binding;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the observable view models: notifyPropertyChanged(id) tells every registered callback
 * that one property changed, notifyChange() that all did.
 */
public class Bindable implements ListenerEvent {
    private transient List<OnPropertyChangedCallback> callbacks;

    @Override
    public void addListener(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeListener(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        OnPropertyChangedCallback[] current;
        synchronized (this) {
            if (callbacks == null || callbacks.isEmpty()) {
                return;
            }
            // A copy, so a callback may add or remove callbacks while being called.
            current = callbacks.toArray(new OnPropertyChangedCallback[0]);
        }
        for (OnPropertyChangedCallback callback : current) {
            // One removed by an earlier callback of this round is not called any more.
            synchronized (this) {
                if (!callbacks.contains(callback)) {
                    continue;
                }
            }
            callback.onPropertyChanged(fieldId, this);
        }
    }
}
