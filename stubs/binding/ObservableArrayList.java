// Stand-in for androidx.databinding.ObservableArrayList (the data-binding runtime is not served by
// any registry).
package binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An ArrayList that tells its callbacks about every insertion, removal and replacement.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private transient List<OnListChangedCallback> callbacks;

    @Override
    public void addOnListChangedListener(OnListChangedCallback<? extends ObservableList<T>> callback) {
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
    public void removeOnListChangedListener(OnListChangedCallback<? extends ObservableList<T>> callback) {
        synchronized (this) {
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyAdd(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyAdd(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyAdd(oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        if (added) {
            notifyAdd(index, collection.size());
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            notifyRemove(0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notifyRemove(index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        notify(3, index, 1);
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notifyRemove(fromIndex, toIndex - fromIndex);
    }

    private void notifyAdd(int start, int count) {
        notify(1, start, count);
    }

    private void notifyRemove(int start, int count) {
        notify(2, start, count);
    }

    /** kind: 1 inserted, 2 removed, 3 changed. */
    @SuppressWarnings("unchecked")
    private void notify(int kind, int start, int count) {
        OnListChangedCallback[] current;
        synchronized (this) {
            if (callbacks == null || callbacks.isEmpty()) {
                return;
            }
            // Calls go to a snapshot of the callbacks, so a callback that an earlier one removes
            // during the same notification still hears this change; androidx's list-change
            // registry skips callbacks removed mid-notification.
            current = callbacks.toArray(new OnListChangedCallback[0]);
        }
        for (OnListChangedCallback callback : current) {
            if (kind == 1) {
                callback.onItemRangeInserted(this, start, count);
            } else if (kind == 2) {
                callback.onItemRangeRemoved(this, start, count);
            } else {
                callback.onItemRangeChanged(this, start, count);
            }
        }
    }
}
