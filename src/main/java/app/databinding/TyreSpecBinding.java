/*
 * Applies the maxWidth of an ItemViewModel to a text view that sits in a LinearLayout. The setter
 * and the field callbacks only OR bits into dirtyFlags under the lock, and executeBindings
 * snapshots and clears that mask and sets the width when any of bits 1, 2 or 4 is set.
 */
package app.databinding;

import ag.saitow.tyres.android.views.AspectRatioImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.Bindable;
import viewmodel.ItemViewModel;

public final class TyreSpecBinding extends LinearLayoutTextBinding {
    public long dirtyFlags;
    /**
     * Filled in the static block at the end: two view ids go to indices 2 and 3 of the four-slot
     * array from mapBindings.
     */
    public static final SparseIntArray viewIndexMap;

    public TyreSpecBinding(View root) {
        this(root, mapBindings(root, 4, viewIndexMap));
    }

    private TyreSpecBinding(View root, Object[] views) {
        super(root, (LinearLayout) views[0], (TextView) views[1]);
        LinearLayout layout = (LinearLayout) views[0];
        TextView labelView = (TextView) views[3];
        // These casts only verify the views at indices 2 and 3, and neither is stored.
        AspectRatioImageView imageView = (AspectRatioImageView) views[2];
        this.dirtyFlags = -1L;
        this.mLayout.setTag(null);
        this.mText.setTag(null);
        setRootTag(root);
        // Bit 4 stands for the first bind and passes the 7L mask like the other bits.
        synchronized (this) { this.dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemViewModel item = this.mItem;
        flags &= 7L;
        int maxWidth = 0;
        if(flags != 0) {
            if(item != null) {
                // maxWidth defaults to 0 when there is no item, and the text view then gets max
                // width 0.
                maxWidth = item.maxWidth;
            }
        }

        if(flags != 0) {
            this.mText.setMaxWidth(maxWidth);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending = true;
        synchronized(this) {
            if(this.dirtyFlags == 0L) {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if(localFieldId != 0) { return false; }
        ItemViewModel item = (ItemViewModel) object;
        // Whole-item changes (0) set bit 1 and field 58 sets bit 2; any other field id is ignored
        // by returning false.
        if(fieldId == 0) {
            synchronized(this) { this.dirtyFlags |= 1L; }
        } else {
            if(fieldId != 58) {
                return false;
            }
            synchronized(this) { this.dirtyFlags |= 2L; }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Bindable value) {
        boolean handled = false;
        if(1 == variableId) {
            ItemViewModel item = (ItemViewModel) value;
            // Slot 0 follows the new item, so later field changes are reported for it.
            this.updateRegistration(0, item);
            this.mItem = item;
            synchronized(this) { this.dirtyFlags |= 1L; }
            this.notifyPropertyChanged(1);
            this.requestRebind();
            handled = true;
        }

        return handled;
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131296728, 2);
        viewIndexMap.put(2131296727, 3);
    }
}
