/*
 * Binds a LinearLayout-rooted layout of three text views that has no bound variable. The
 * constructor looks the views up by id, resets the root's tag and flags one pending bind, which
 * executeBindings clears without writing to any view.
 */
package app.databinding;

import binding.BindingUtil;
import binding.Bindable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding extends BaseBinding
{
    /**
     * Three view ids map to slots 1–3 of a 4-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewIdToIndex;
    public long dirtyFlags = -1L;
    
    static {
        (sViewIdToIndex = new SparseIntArray()).put(2131297128, 1);
        LinearTextBinding.sViewIdToIndex.put(2131296559, 2);
        LinearTextBinding.sViewIdToIndex.put(2131297192, 3);
    }
    
    public LinearTextBinding(final View view) {
        this(view, BindingUtil.mapBindings(view, 4, LinearTextBinding.sViewIdToIndex));
    }

    private LinearTextBinding(final View view, final Object[] mapBindings) {
        super(null, view, 0);
        // A view of the wrong type at any mapped id throws ClassCastException on these casts.
        final TextView detailView = (TextView)mapBindings[2];
        final TextView titleView = (TextView)mapBindings[1];
        final TextView valueView = (TextView)mapBindings[3];
        ((LinearLayout)mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Nothing is observed, so no field change ever marks a rebind.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Bindable bindable) {
        return true;
    }
}
