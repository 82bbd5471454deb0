/*
 * Shows a StatusViewModel's integer status on an item row. One of four text views is made visible,
 * and an image and a badge text are chosen from four fixed resource pairs. The constructor hands
 * six views from slots 1 to 6 to ItemBindingBase and schedules a first pass. setItem and
 * onFieldChange only record dirty bits. executeBindings reads status once and updates all views
 * together. Status values outside 0 to 3 hide all four text views and use the default image and
 * badge text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.Bindable;
import binding.BindingUtil;
import viewmodel.StatusViewModel;

public final class StatusItemBinding extends ItemBindingBase {
  /**
   * A single view id key maps to slot 7. Slots 0 to 6 have no entry here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296473, 7);
  }

  public StatusItemBinding(View _root) {
    // Eight slots make indexes 0 to 7, all read below, valid.
    this(_root, BindingUtil.mapBindings(_root, 8, sViewsWithIds));
  }

  private StatusItemBinding(View _root, Object[] bindings) {
    // Slot order differs from argument order: badgeText comes from slot 2, while primaryText
    // through detailText come from slots 3 to 6.
    super(_root
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    ConstraintLayout statusLayout = (ConstraintLayout) bindings[7];
    this.image.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.detailText.setTag(null);
    this.badgeText.setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // Only the initial-binding bit is kept, so the first pass sets visibilities, image and
        // badge text even without an item. Status then reads as 0.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Bindable variable) {
    boolean variableSet = true;
    // Variable id 40 is the only one accepted and goes through setItem. Others return false.
    if (40 == variableId) {
      setItem((StatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(StatusViewModel Item) {
    // Registration under local field 0 lets onFieldChange route this item's changes. Bit 0 forces
    // status to be reread.
    updateRegistration(0, Item);
    this.viewModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemWhenStatus((StatusViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemWhenStatus(StatusViewModel item, int fieldId) {
    // Field id 0 sets bit 0 and id 63 sets bit 1. Every view here depends only on status, so
    // either one reruns the whole update.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step keeps changes flagged during the pass for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        int itemStatus0 = 0;
        int itemStatus3 = 0;
        int itemStatus1 = 0;
        int itemStatus2 = 0;
        int itemStatus = 0;
        boolean itemStatusCase3 = false;
        boolean itemStatusCase1 = false;
        boolean itemStatusCase0 = false;
        boolean itemStatusCase2 = false;
        StatusViewModel item = viewModel;

    // Mask 0x7 takes bits 0 to 2. With a null item, status stays 0, so primaryText is the visible
    // text.
    if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.status
                    itemStatus = item.status;
                }

                // At most one of the four tests is true. For example, status 2 makes only
                // itemStatusCase2 true, so only tertiaryText becomes VISIBLE and the other three
                // stay INVISIBLE.
                itemStatusCase3 = (itemStatus) == (3);
                itemStatusCase1 = (itemStatus) == (1);
                itemStatusCase2 = (itemStatus) == (2);
                itemStatusCase0 = (itemStatus) == (0);
        if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusCase3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusCase1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusCase2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusCase0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }

                // read item.status == n ? View.VISIBLE : View.INVISIBLE
                itemStatus3 = (itemStatusCase3) ? (View.VISIBLE) : (View.INVISIBLE);
                itemStatus1 = (itemStatusCase1) ? (View.VISIBLE) : (View.INVISIBLE);
                itemStatus2 = (itemStatusCase2) ? (View.VISIBLE) : (View.INVISIBLE);
                itemStatus0 = (itemStatusCase0) ? (View.VISIBLE) : (View.INVISIBLE);
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // status 0 and unknown values share the first image and text
            int imageResource;
            int textResource;
            // For example, status 2 picks the third image and text pair. Status 5 matches no case
            // and takes the default pair, while none of the four texts is visible.
            switch (itemStatus) {
              case 1:
                imageResource = 2131230999;
                textResource = 2131886385;
                break;
              case 2:
                imageResource = 2131231000;
                textResource = 2131886386;
                break;
              case 3:
                imageResource = 2131231001;
                textResource = 2131886387;
                break;
              default:
                imageResource = 2131230998;
                textResource = 2131886384;
                break;
            }
            this.image.setImageResource(imageResource);
            this.primaryText.setVisibility(itemStatus0);
            this.secondaryText.setVisibility(itemStatus1);
            this.tertiaryText.setVisibility(itemStatus2);
            this.detailText.setVisibility(itemStatus3);
            // The int overload of setText treats textResource as a string resource id.
            this.badgeText.setText(textResource);
    }
  }
  // bit 0: item, bit 1: item.status, bit 2: initial binding
  public long mDirtyFlags = 0xffffffffffffffffL;
}
