/*
 * Pushes two widths from an ItemViewModel onto a relative layout. layoutWidth goes to four
 * LinearLayout rows through PremiumSavingsViewModel.setLayoutWidth, and maxWidth becomes the
 * maximum width of two labels. All seven views are read straight from slots 0 to 6 and kept in
 * final fields. Variable id 1 stores the model in the inherited rootLayout field. Each width has
 * its own dirty bit, so executeBindings can update only the rows, only the labels, or both.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import binding.Bindable;
import binding.BindingUtil;
import app.premium.PremiumSavingsViewModel;
import viewmodel.ItemViewModel;

public final class PriceBinding extends ConstraintBaseBinding {
  public final LinearLayout row1;
  public final LinearLayout row2;
  public final LinearLayout row3;
  public final LinearLayout row4;
  public final TextView label1;
  public final TextView label2;

  public PriceBinding(View _root) {
    // No id map is passed, and the seven slots match indexes 0 to 6 read by the private
    // constructor.
    this(_root, BindingUtil.mapBindings(_root, 7, null));
  }

  private PriceBinding(View _root, Object[] bindings) {
    super(null, _root, 1);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.row1 = (LinearLayout) bindings[1];
    this.row1.setTag(null);
    this.row2 = (LinearLayout) bindings[2];
    this.row2.setTag(null);
    this.row3 = (LinearLayout) bindings[3];
    this.row3.setTag(null);
    this.row4 = (LinearLayout) bindings[4];
    this.row4.setTag(null);
    this.label1 = (TextView) bindings[5];
    this.label1.setTag(null);
    this.label2 = (TextView) bindings[6];
    this.label2.setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // Bit 3 alone marks the first pass. Masks 0xb and 0xd both include it, so rows and labels
        // are set once even without a model, using width 0.
        mDirtyFlags = 0x8L;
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
      // Id 1 is the only accepted variable. The model is registered under local field 0 and held
      // in rootLayout, which executeBindings casts back to ItemViewModel.
      if (1 == variableId) {
            ItemViewModel vm = (ItemViewModel) variable;
            updateRegistration(0, vm);
            this.rootLayout = vm;
            synchronized(this) {
              mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeVm((ItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVm(ItemViewModel vm, int fieldId) {
    // Field id 0 sets bit 0, which refreshes both widths. Id 51 sets bit 1 for layoutWidth and id
    // 58 sets bit 2 for maxWidth, matching the masks in executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 51) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copy-and-clear under the lock keeps bits raised during the pass for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        int vmMaxWidth = 0;
        ItemViewModel vm = (ItemViewModel) this.rootLayout;
        int vmLayoutWidth = 0;

    // For example, a maxWidth change gives flags 0x4. Since 0x4 & 0xb is 0, layoutWidth is not
    // read and the rows are untouched. Since 0x4 & 0xd is 4, only the labels update.
    if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xbL) != 0) {
                        // With a null model both widths stay 0, and that 0 is still applied to the
                        // views.
                        if (vm != null) {
                            // read vm.layoutWidth
                            vmLayoutWidth = vm.layoutWidth;
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.maxWidth
                            vmMaxWidth = vm.maxWidth;
                        }
                }
    }
    if ((dirtyFlags & 0xbL) != 0) {
            PremiumSavingsViewModel.setLayoutWidth(this.row1, vmLayoutWidth);
            PremiumSavingsViewModel.setLayoutWidth(this.row2, vmLayoutWidth);
            PremiumSavingsViewModel.setLayoutWidth(this.row3, vmLayoutWidth);
            PremiumSavingsViewModel.setLayoutWidth(this.row4, vmLayoutWidth);
    }
    if ((dirtyFlags & 0xdL) != 0) {
            this.label1.setMaxWidth(vmMaxWidth);
            this.label2.setMaxWidth(vmMaxWidth);
    }
  }
  // bit 0: vm, bit 1: vm.layoutWidth, bit 2: vm.maxWidth, bit 3: initial binding
  public long mDirtyFlags = 0xffffffffffffffffL;
}
