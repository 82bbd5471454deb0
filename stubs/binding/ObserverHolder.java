// Stand-in for androidx.databinding's weak listener (the data-binding runtime is not served by any
// registry): one slot of a binding that watches one observable.
package binding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Watches target for the binding in slot localFieldId. It holds the binding weakly, so a watched
 * view model does not keep a dropped binding (and its views) alive; it stops watching once the
 * binding is gone.
 */
public final class ObserverHolder extends WeakReference<BindingUtil> {
    public final Observer observable;
    public final int localFieldId;
    public Object target;

    public ObserverHolder(BindingUtil binding, int localFieldId, Observer observable, ReferenceQueue<BindingUtil> queue) {
        super(binding, queue);
        this.localFieldId = localFieldId;
        this.observable = observable;
    }

    /** Stops watching; true when something was watched. */
    public boolean unregister() {
        boolean watched = target != null;
        if (watched) {
            observable.removeListener(target);
        }
        target = null;
        return watched;
    }

    void changed(int fieldId) {
        BindingUtil binding = get();
        if (binding == null) {
            unregister();
        } else if (target != null) {
            binding.handleFieldChange(localFieldId, target, fieldId);
        }
    }

    /** Adds and removes this holder's listener on an observable. */
    public interface Observer {
        void addListener(Object target);

        void removeListener(Object target);
    }

    /** Makes the holder of one slot of a binding. */
    public interface Factory {
        ObserverHolder create(BindingUtil binding, int localFieldId, ReferenceQueue<BindingUtil> queue);
    }
}
