// Stand-in for androidx.databinding.ObservableMap / ObservableArrayMap and OnMapChangedCallback
// (the data-binding runtime is not served by any registry).
package binding;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayMap that tells its callbacks when a key is put, replaced or removed.
 */
public class ObservableMap<K, V> extends ArrayMap<K, V> {
    private transient List<OnMapChangedCallback> callbacks;

    public void addOnMapChangedListener(OnMapChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeOnMapChangedListener(OnMapChangedCallback callback) {
        synchronized (this) {
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        notifyChange();
        return old;
    }

    @Override
    public V setValueAt(int index, V value) {
        V old = super.setValueAt(index, value);
        notifyChange();
        return old;
    }

    @Override
    public V removeAt(int index) {
        V old = super.removeAt(index);
        notifyChange();
        return old;
    }

    @Override
    public void clear() {
        boolean hadEntries = !isEmpty();
        super.clear();
        if (hadEntries) {
            notifyChange();
        }
    }

    private void notifyChange() {
        OnMapChangedCallback[] current;
        synchronized (this) {
            if (callbacks == null || callbacks.isEmpty()) {
                return;
            }
            current = callbacks.toArray(new OnMapChangedCallback[0]);
        }
        for (OnMapChangedCallback callback : current) {
            // Callbacks get only the map, not the changed key that androidx's OnMapChangedCallback
            // receives, and clear notifies once rather than once per removed key.
            callback.onMapChanged(this);
        }
    }

    public abstract static class OnMapChangedCallback {
        public abstract void onMapChanged(ObservableMap sender);
    }
}
