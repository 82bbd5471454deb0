// Stand-in for androidx.databinding.ObservableList and its OnListChangedCallback (the data-binding
// runtime is not served by any registry).
package binding;

import java.util.List;

/**
 * A list whose callbacks hear which range of items changed, was inserted, moved or removed.
 */
public interface ObservableList<T> extends List<T> {
    void addOnListChangedListener(OnListChangedCallback<? extends ObservableList<T>> callback);

    void removeOnListChangedListener(OnListChangedCallback<? extends ObservableList<T>> callback);

    abstract class OnListChangedCallback<T extends ObservableList> {
        /** The list changed in a way that is not told item by item. */
        public abstract void onChanged(T sender);

        public abstract void onItemRangeChanged(T sender, int positionStart, int itemCount);

        public abstract void onItemRangeInserted(T sender, int positionStart, int itemCount);

        public abstract void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount);

        public abstract void onItemRangeRemoved(T sender, int positionStart, int itemCount);
    }
}
