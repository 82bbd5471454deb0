/*
 * Binds a ConstraintLayout-rooted panel holding a nested ConstraintLayout, an image and a
 * RecyclerView, and has no bound variable. The constructor looks the views up by id, resets the
 * root's tag and flags one pending bind, which executeBindings clears; the list's contents are not
 * touched here.
 */
package app.databinding;

import binding.BindingUtil;
import binding.Bindable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding extends BaseBinding
{
    /**
     * Slots 1–3 of the 4-slot array come from these ids: 1 is the nested ConstraintLayout, 2 the
     * ImageView, 3 the RecyclerView.
     */
    public static final SparseIntArray sViewIdToIndex;
    public long dirtyFlags = -1L;
    
    static {
        (sViewIdToIndex = new SparseIntArray()).put(2131297217, 1);
        RecyclerPanelBinding.sViewIdToIndex.put(2131296507, 2);
        RecyclerPanelBinding.sViewIdToIndex.put(2131297040, 3);
    }
    
    public RecyclerPanelBinding(final View view) {
        this(view, BindingUtil.mapBindings(view, 4, RecyclerPanelBinding.sViewIdToIndex));
    }

    private RecyclerPanelBinding(final View view, final Object[] mapBindings) {
        super(null, view, 0);
        final ImageView iconView = (ImageView)mapBindings[2];
        final RecyclerView listView = (RecyclerView)mapBindings[3];
        final ConstraintLayout headerLayout = (ConstraintLayout)mapBindings[1];
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            // hasPendingBindings reports true from here until the first executeBindings.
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
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Bindable bindable) {
        // Any id is accepted and its value dropped.
        return true;
    }
}
