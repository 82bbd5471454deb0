/*
 * Binds an ItemViewModel to a thumbnail row, where the only bound property is the text view's
 * maximum width. Setting the item or changing one of its watched fields marks bits in mDirtyFlags
 * while holding this object's lock and requests a rebind. executeBindings then swaps the bits out
 * for zero at once and applies item.maxWidth to the text view.
 */
package app.databinding;

import ag.saitow.tyres.android.views.AspectRatioImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewmodel.ItemViewModel;

import binding.Bindable;
import binding.BindingUtil;

public final class ItemThumbnailCopyBinding extends LinearLayoutTextBinding {

    /**
     * The constructor reads the AspectRatioImageView from slot 2 and the second TextView from slot
     * 3 of the mapped views array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296728, 2);
        sViewsWithIds.put(2131296727, 3);
    }

    /**
     * Bit 0 stands for a new item or a change to its field 0, bit 1 for a change to field 58, and
     * bit 2 for the initial bind.
     */
    public long mDirtyFlags = -1L;

    public ItemThumbnailCopyBinding(View root) {
        this(root, BindingUtil.mapBindings(root, 4, sViewsWithIds));
    }

    private ItemThumbnailCopyBinding(View root, Object[] objs) {
        super(root, (LinearLayout) objs[0], (TextView) objs[1]);
        TextView textView = (TextView) objs[3];
        AspectRatioImageView aspectRatioImageView = (AspectRatioImageView) objs[2];
        mLayout.setTag(null);
        mText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L << 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // setVariable registers the item in slot 0, and a change returns true only for field ids 0
        // and 58.
        if (localFieldId == 0) {
            ItemViewModel mItem = (ItemViewModel) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            } else if (fieldId == 58) {
                synchronized (this) {
                    mDirtyFlags |= 1L << 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // If the item is null the max width is set to 0. For example, a new item sets flags to 1,
        // 1 & 0x7 is nonzero, and a maxWidth of 300 is applied.
        int viewHolderHeight = 0;
        ItemViewModel item = mItem;
        if (((dirtyFlags & 0x7L) != 0)) {
            if (((dirtyFlags & 0x7L) != 0) && item != null) {
                viewHolderHeight = item.maxWidth;
            }
        }
        if (((dirtyFlags & 0x7L) != 0)) {
            mText.setMaxWidth(viewHolderHeight);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Bindable variable) {
        boolean handled = true;
        if (1 == variableId) {
            ItemViewModel item = (ItemViewModel) variable;
            updateRegistration(0, item);
            mItem = item;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
