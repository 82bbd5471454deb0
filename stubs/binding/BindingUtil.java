// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served by any
// registry): the base of the generated binding classes in app/databinding.
package binding;

import ag.saitow.tyres.android.R;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Base of a generated binding. It finds the layout's views (mapBindings), watches the observables
 * the bound variables hand it (updateRegistration) and, when one of them changes, asks the
 * subclass whether that matters (onFieldChange) and schedules a rebind (requestRebind), which runs
 * executeBindings on the main thread, or at once through executePendingBindings.
 */
public abstract class BindingUtil extends Bindable {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static Handler mainHandler;

    /** Where the holders of dropped bindings are queued. */
    public static final ReferenceQueue<BindingUtil> REFERENCE_QUEUE = new ReferenceQueue<>();

    /** Makes the holder that watches an ObservableList for a binding's slot. */
    public static final ObserverHolder.Factory LIST_LISTENER_FACTORY = (binding, localFieldId, queue) -> new ListObserver().attach(binding, localFieldId, queue);

    private final View mRoot;
    protected final ObserverHolder[] localFieldObservers;
    private boolean pendingRebind;
    private boolean executing;
    private View.OnAttachStateChangeListener reattachListener;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (BindingUtil.this) {
                pendingRebind = false;
            }
            // Like the real runtime, a detached root binds once it is attached again.
            if (!mRoot.isAttachedToWindow()) {
                if (reattachListener == null) {
                    reattachListener = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            view.removeOnAttachStateChangeListener(this);
                            reattachListener = null;
                            rebindRunnable.run();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                        }
                    };
                    mRoot.addOnAttachStateChangeListener(reattachListener);
                }
                return;
            }
            executePendingBindings();
        }
    };

    /**
     * @param bindingComponent unused (no binding components in this app); kept for the generated
     *                         constructors
     * @param localFieldCount  how many observables the binding may watch at once
     */
    protected BindingUtil(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
        this.localFieldObservers = new ObserverHolder[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Binds variable variableId; false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Bindable value);

    /**
     * Whether some view still shows an old value.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Called when the observable watched in slot localFieldId changed property fieldId (0 = all);
     * true when the views depending on it must be bound again.
     */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /**
     * Writes the changed values into the views. Bindings without expressions keep this default.
     */
    protected void executeBindings() {
    }

    /**
     * Marks every expression as changed and schedules a rebind.
     */
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Binds now, on the calling thread, whatever is pending.
     */
    public void executePendingBindings() {
        // Unlike the runtime, no rebind callbacks are told here and none can halt the rebind. A
        // binding included in another also binds itself here rather than handing the call to the
        // outer binding.
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Schedules executePendingBindings on the main thread; several requests before it runs give
     * one rebind.
     */
    protected void requestRebind() {
        // This stub always posts to a main-thread Handler, where the runtime posts a Choreographer
        // frame callback.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        synchronized (BindingUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(rebindRunnable);
    }

    /**
     * Marks the root view as bound by this binding, for BindingInflater.getBinding and bind.
     */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    public static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    /**
     * Watches observable in slot localFieldId (null stops watching); true when the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, ListenerEvent observable) {
        return register(localFieldId, observable, (binding, id, queue) -> new PropertyObserver().attach(binding, id, queue));
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return register(localFieldId, observable, LIST_LISTENER_FACTORY);
    }

    protected boolean updateRegistration(int localFieldId, ObservableMap<?, ?> observable) {
        return register(localFieldId, observable, (binding, id, queue) -> new MapObserver().attach(binding, id, queue));
    }

    private boolean register(int localFieldId, Object observable, ObserverHolder.Factory factory) {
        ObserverHolder current = localFieldObservers[localFieldId];
        if (observable == null) {
            return current != null && current.unregister();
        }
        if (current == null) {
            current = factory.create(this, localFieldId, REFERENCE_QUEUE);
            localFieldObservers[localFieldId] = current;
        } else if (current.target == observable) {
            return false;
        }
        current.unregister();
        current.target = observable;
        current.observable.addListener(observable);
        return true;
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    /**
     * Collects the layout's bound views into an array of numBindings slots: the root of a layout
     * tagged "layout/..._0" goes to slot 0, a view tagged "binding_N" to slot N, and a view whose
     * id viewsWithIds maps to a slot goes there.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        // The runtime returns at once for any view that already has a binding, the root included.
        // Here the root is mapped even when a binding is already set on it.
        if (!isRoot && BindingInflater.getBinding(view) != null) {
            // Another binding owns this view and its children.
            return;
        }
        Object tag = view.getTag();
        boolean isBound = false;
        if (tag instanceof String) {
            String tagString = (String) tag;
            if (isRoot && tagString.startsWith("layout")) {
                int underscore = tagString.lastIndexOf('_');
                if (underscore > 0 && isNumber(tagString, underscore + 1)) {
                    int index = Integer.parseInt(tagString.substring(underscore + 1));
                    if (bindings[index] == null) {
                        bindings[index] = view;
                    }
                    isBound = true;
                }
            } else if (tagString.startsWith(BINDING_TAG_PREFIX) && isNumber(tagString, BINDING_TAG_PREFIX.length())) {
                int index = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumber(String text, int start) {
        if (start >= text.length()) {
            return false;
        }
        for (int i = start; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Base of the three kinds of watching: each tells its holder when its observable changed. */
    private abstract static class Observer implements ObserverHolder.Observer {
        ObserverHolder holder;

        final ObserverHolder attach(BindingUtil binding, int localFieldId, ReferenceQueue<BindingUtil> queue) {
            holder = new ObserverHolder(binding, localFieldId, this, queue);
            return holder;
        }
    }

    private static final class PropertyObserver extends Observer {
        private final ListenerEvent.OnPropertyChangedCallback callback = new ListenerEvent.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(int propertyId, ListenerEvent sender) {
                holder.changed(propertyId);
            }
        };

        @Override
        public void addListener(Object target) {
            ((ListenerEvent) target).addListener(callback);
        }

        @Override
        public void removeListener(Object target) {
            ((ListenerEvent) target).removeListener(callback);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class ListObserver extends Observer {
        private final ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback<ObservableList<?>>() {
            @Override
            public void onChanged(ObservableList<?> sender) {
                holder.changed(0);
            }

            @Override
            public void onItemRangeChanged(ObservableList<?> sender, int positionStart, int itemCount) {
                holder.changed(0);
            }

            @Override
            public void onItemRangeInserted(ObservableList<?> sender, int positionStart, int itemCount) {
                holder.changed(0);
            }

            @Override
            public void onItemRangeMoved(ObservableList<?> sender, int fromPosition, int toPosition, int itemCount) {
                holder.changed(0);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<?> sender, int positionStart, int itemCount) {
                holder.changed(0);
            }
        };

        @Override
        public void addListener(Object target) {
            ((ObservableList) target).addOnListChangedListener(callback);
        }

        @Override
        public void removeListener(Object target) {
            ((ObservableList) target).removeOnListChangedListener(callback);
        }
    }

    private static final class MapObserver extends Observer {
        private final ObservableMap.OnMapChangedCallback callback = new ObservableMap.OnMapChangedCallback() {
            @Override
            public void onMapChanged(ObservableMap sender) {
                holder.changed(0);
            }
        };

        @Override
        public void addListener(Object target) {
            ((ObservableMap<?, ?>) target).addOnMapChangedListener(callback);
        }

        @Override
        public void removeListener(Object target) {
            ((ObservableMap<?, ?>) target).removeOnMapChangedListener(callback);
        }
    }
}
