/*
 * Binds an ItemViewModel's maxWidth to the max width of a text view inside a LinearLayout. Setting
 * the item or a change to it marks bits in dirtyFlags under the lock, and executeBindings takes
 * and clears them and applies the width.
 */
package app.databinding;

import ag.saitow.tyres.android.views.AspectRatioImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.Bindable;
import viewmodel.ItemViewModel;

public final class TyrePriceBinding extends LinearLayoutTextBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap;

    static {
        // Assigns two layout view ids to indices 2 and 3 of the four-slot array mapBindings fills;
        // indices 0 and 1 hold the layout and the text view.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131296728, 2);
        viewIndexMap.put(2131296727, 3);
    }

    public TyrePriceBinding(View root) {
        this(root, mapBindings(root, 4, viewIndexMap));
    }

    private TyrePriceBinding(View root, Object[] views) {
        super(root, (LinearLayout) views[0], (TextView) views[1]);
        // Casting the extra views checks their types when the binding is built; only the layout
        // and the text view are kept by the superclass.
        LinearLayout layout = (LinearLayout) views[0];
        TextView labelView = (TextView) views[3];
        AspectRatioImageView imageView = (AspectRatioImageView) views[2];
        this.dirtyFlags = -1L;
        this.mLayout.setTag(null);
        this.mText.setTag(null);
        setRootTag(root);
        // Bit 4 marks the first bind, so the first executeBindings applies the width.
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
                // A null item leaves maxWidth at 0, and that 0 is still applied to the text view.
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
        // Field 0 (whole item) and field 58 mark bits 1 and 2; other ids return false.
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
        // Variable id 1 is the item, registered in slot 0 so its field changes reach
        // onFieldChange.
        if(1 == variableId) {
            ItemViewModel item = (ItemViewModel) value;
            this.updateRegistration(0, item);
            this.mItem = item;
            synchronized(this) { this.dirtyFlags |= 1L; }
            this.notifyPropertyChanged(1);
            this.requestRebind();
            handled = true;
        }

        return handled;
    }
}
