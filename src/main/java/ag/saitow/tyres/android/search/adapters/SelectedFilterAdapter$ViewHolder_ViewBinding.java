/*
 * Connects a SelectedFilterAdapter row holder to its views and later releases them. The
 * constructor finds the description text and the remove icon inside the row view by id and casts
 * each one to its widget type, so a missing view or a wrong type fails right there. unbind drops
 * the holder reference first, so a second call throws instead of clearing twice.
 */
package ag.saitow.tyres.android.search.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * A view binder.
 *
 */
public class SelectedFilterAdapter$ViewHolder_ViewBinding implements Unbinder {

    public SelectedFilterAdapter.ViewHolder holder;

    public SelectedFilterAdapter$ViewHolder_ViewBinding(SelectedFilterAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.tvFilterValueDescription = Utils.findRequiredViewAsType(view, 2131297307, "field 'tvFilterValueDescription'", TextView.class);
        View foundView = Utils.findRequiredView(view, 2131296772, "field 'ivRemove'");
        holder.ivRemove = Utils.castView(foundView, 2131296772, "field 'ivRemove'", ImageView.class);
    }

    @Override
    public final void unbind()
    {
        SelectedFilterAdapter.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        holder = null;
        target.tvFilterValueDescription = null;
        target.ivRemove = null;
    }
}
