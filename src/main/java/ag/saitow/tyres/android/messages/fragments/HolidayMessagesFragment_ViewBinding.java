/*
 * Sets the three view fields of HolidayMessagesFragment by id from the inflated root and clears
 * them on unbind. Each lookup throws, naming the field, if the id is missing or the view has
 * another type.
 */
package ag.saitow.tyres.android.messages.fragments;

import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HolidayMessagesFragment_ViewBinding implements Unbinder {
    /**
     * Nulled on unbind; a null value marks the bindings as already cleared.
     */
    public HolidayMessagesFragment fragment;

    public HolidayMessagesFragment_ViewBinding(HolidayMessagesFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, 2131296685, "field 'recyclerView'", EmptyRecyclerView.class);
        fragment.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, 2131296686, "field 'swipeRefreshLayout'"), 2131296686, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.emptyView = Utils.findRequiredView(source, 2131296805, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        HolidayMessagesFragment fragment = this.fragment;

        // A second unbind throws instead of clearing twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;
        fragment.recyclerView = null;
        fragment.swipeRefreshLayout = null;
        fragment.emptyView = null;
    }
}
