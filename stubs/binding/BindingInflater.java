// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served by any
// registry).
package binding;

import ag.saitow.tyres.android.R;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a data-binding layout and builds its binding through the app's generated mapper.
 */
public final class BindingInflater {
    /**
     * Found by name, as the real runtime finds the mappers it generates for each module; the
     * mapper is compiled with the app's generated bindings.
     */
    private static final String APP_MAPPER = "ag.saitow.tyres.android.DataBinderMapperImpl";

    private static ViewDataBinderMapper mapper;

    private BindingInflater() {
    }

    public static <T extends BindingUtil> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        int childrenBefore = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent; the layout's root is the child it added.
            if (parent.getChildCount() - childrenBefore != 1) {
                throw new IllegalArgumentException("layout " + layoutId + " must have one root view");
            }
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, resolveAlias(inflater.getContext().getResources(), layoutId));
    }

    /**
     * The layout an alias (a layout item that names another layout) stands for; a layout file's
     * own id as it is. The mapper knows the layout files, not their aliases.
     */
    private static int resolveAlias(Resources resources, int layoutId) {
        TypedValue value = new TypedValue();
        resources.getValue(layoutId, value, false);
        return value.type == TypedValue.TYPE_REFERENCE ? value.data : layoutId;
    }

    /**
     * The binding of root, made from the layout named by its "layout/..._0" tag if it has none
     * yet.
     */
    public static <T extends BindingUtil> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(root, layoutId);
    }

    /**
     * The binding already made for root, or null.
     */
    public static <T extends BindingUtil> T getBinding(View root) {
        if (root == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T binding = (T) root.getTag(R.id.dataBinding);
        return binding;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BindingUtil> T bind(View root, int layoutId) {
        return (T) find(mapper(), root, layoutId);
    }

    private static BindingUtil find(ViewDataBinderMapper candidate, View root, int layoutId) {
        BindingUtil binding = candidate.getDataBinder(root, layoutId);
        if (binding != null) {
            return binding;
        }
        for (ViewDataBinderMapper next : candidate.getDataBinders()) {
            binding = find(next, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized ViewDataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (ViewDataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binding mapper " + APP_MAPPER, e);
            }
        }
        return mapper;
    }
}
