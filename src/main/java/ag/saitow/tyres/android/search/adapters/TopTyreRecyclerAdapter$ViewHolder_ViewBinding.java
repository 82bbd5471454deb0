/*
 * Binds the single mMatchcode text view of a TopTyreRecyclerAdapter row holder by id, failing
 * during construction if that view is absent or is not a TextView. unbind clears the holder
 * reference before nulling the field, so calling it a second time throws an IllegalStateException.
 */
package ag.saitow.tyres.android.search.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * A view binder of the top tyre item view.
 *
 */
public class TopTyreRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

    public TopTyreRecyclerAdapter.ViewHolder holder;

    public TopTyreRecyclerAdapter$ViewHolder_ViewBinding(TopTyreRecyclerAdapter.ViewHolder holder, View partialView) {
        this.holder = holder;
        holder.mMatchcode = Utils.findRequiredViewAsType(partialView, 2131296830, "field 'mMatchcode'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        TopTyreRecyclerAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mMatchcode = null;
    }
}
