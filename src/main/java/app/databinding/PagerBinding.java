/*
 * Binds an ItemViewModel to a pager screen and switches between the loading button and the icon
 * plus title according to the model's loading flag. Views come from a seven-slot array and are
 * handed to PagerBindingBase. Model changes only raise bits in mDirtyFlags and request a rebind,
 * and executeBindings applies them later from one locked snapshot.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import binding.Bindable;
import binding.BindingUtil;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import viewmodel.ItemViewModel;

public final class PagerBinding extends PagerBindingBase {
  /**
   * View id keys map to slots 4, 5 and 6. Slots 0 to 3, which the constructor also reads, are not
   * listed.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131297419, 4);
    sViewsWithIds.put(2131296719, 5);
    sViewsWithIds.put(2131296489, 6);
  }

  public PagerBinding(View _root) {
    // Seven slots give indexes 0 to 6, the full range cast below.
    this(_root, BindingUtil.mapBindings(_root, 7, sViewsWithIds));
  }

  private PagerBinding(View _root, Object[] bindings) {
    // Slot 1 becomes button, 5 pageIndicator, 2 icon, 3 title and 4 pager. The argument order
    // follows PagerBindingBase's constructor, not the slot order.
    super(_root
        , (LoadingButton) bindings[1]
        , (InkPageIndicator) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ViewPager) bindings[4]
        );
    ConstraintLayout bottomLayout = (ConstraintLayout) bindings[6];
    this.button.setTag(null);
    this.icon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.title.setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // Only the initial-binding bit is kept, so the first pass sets visibilities even if no
        // model is ever supplied.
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
    // Variable id 42 is the only one accepted. Others return false and change nothing.
    if (42 == variableId) {
      setViewModel((ItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(ItemViewModel ViewModel) {
    // Local field id 0 is the registration that onFieldChange checks. Bit 0 makes the next pass
    // reread loading, which is false for a null model.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ItemViewModel viewModel, int fieldId) {
    // Field ids 0 and 41 set bits 0 and 1. Both lead to the same single visibility update, and
    // other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 41) {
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
    // The locked snapshot-and-clear preserves any bit raised during the pass for the following
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        boolean viewModelLoading = false;
        int android_visibility_view_model_loading_4_0 = 0;
        int android_visibility_view_model_loading_0_4 = 0;
        ItemViewModel viewModel = this.viewModel;

    // For example, the constructor's 0x4 alone gives 0x4 & 0x7 = 4, so loading is read on the
    // first pass.
    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
        if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
        }

                // read viewModel.loading ? View.VISIBLE : View.INVISIBLE
                android_visibility_view_model_loading_0_4 = (viewModelLoading) ? (View.VISIBLE) : (View.INVISIBLE);
                // read viewModel.loading ? View.INVISIBLE : View.VISIBLE
                android_visibility_view_model_loading_4_0 = (viewModelLoading) ? (View.INVISIBLE) : (View.VISIBLE);
    }
    // Loading true hides the button and shows icon and title. False, including the null-model
    // case, does the opposite.
    if ((dirtyFlags & 0x7L) != 0) {
            this.button.setVisibility(android_visibility_view_model_loading_4_0);
            this.icon.setVisibility(android_visibility_view_model_loading_0_4);
            this.title.setVisibility(android_visibility_view_model_loading_0_4);
    }
  }
  // bit 0: viewModel, bit 1: viewModel.loading, bit 2: initial binding
  public long mDirtyFlags = 0xffffffffffffffffL;
}
