// Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served by any
// registry): the base of the app's generated ag.saitow.tyres.android.DataBinderMapperImpl.
package binding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Builds the generated binding for a layout from its inflated root view.
 */
public abstract class ViewDataBinderMapper {
    /** The binding for the layout layoutId whose root is view, or null when not this mapper's. */
    public abstract BindingUtil getDataBinder(View view, int layoutId);

    /** The same for a layout with several roots. */
    public abstract BindingUtil getDataBinder(View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/result_item_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Further mappers to ask for layouts this one doesn't know. */
    public List<ViewDataBinderMapper> getDataBinders() {
        return Collections.emptyList();
    }
}
