/*
 * Binds one ItemViewModel to a scrolling layout and shows either the primary button or the icon
 * and title, depending on the model's loading flag. The constructor takes views from a slot array
 * and passes the four shared ones to ButtonBindingBase. It then clears their tags and schedules a
 * first pass. setVariable, setViewModel and onFieldChange only raise bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object's lock and
 * pushes the derived visibilities to the views.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import binding.Bindable;
import binding.BindingUtil;
import viewmodel.ItemViewModel;

public final class ButtonBinding extends ButtonBindingBase {
  /**
   * Keys are view ids and values are slot indexes into the array that mapBindings returns. Slots 4
   * to 21 are listed here. Slots 0 to 3, which the constructor also reads, have no entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296548, 4);
    sViewsWithIds.put(2131296751, 5);
    sViewsWithIds.put(2131297308, 6);
    sViewsWithIds.put(2131296482, 7);
    sViewsWithIds.put(2131296756, 8);
    sViewsWithIds.put(2131296753, 9);
    sViewsWithIds.put(2131296752, 10);
    sViewsWithIds.put(2131296755, 11);
    sViewsWithIds.put(2131297313, 12);
    sViewsWithIds.put(2131297310, 13);
    sViewsWithIds.put(2131297309, 14);
    sViewsWithIds.put(2131297312, 15);
    sViewsWithIds.put(2131296394, 16);
    sViewsWithIds.put(2131296551, 17);
    sViewsWithIds.put(2131297339, 18);
    sViewsWithIds.put(2131297337, 19);
    sViewsWithIds.put(2131297338, 20);
    sViewsWithIds.put(2131296489, 21);
  }

  public ButtonBinding(View _root) {
    // The 22 requested slots cover indexes 0 to 21, which is every index the private constructor
    // casts.
    this(_root, BindingUtil.mapBindings(_root, 22, sViewsWithIds));
  }

  private ButtonBinding(View _root, Object[] bindings) {
    // Slot 16 becomes cancelButton, 1 primaryButton, 2 icon and 3 title. A view of another type in
    // one of these slots fails the cast with a ClassCastException.
    super(_root
        , (Button) bindings[16]
        , (LoadingButton) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        );
    ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
    ConstraintLayout layout21 = (ConstraintLayout) bindings[21];
    CardView card4 = (CardView) bindings[4];
    CardView card17 = (CardView) bindings[17];
    ImageView image5 = (ImageView) bindings[5];
    ImageView image10 = (ImageView) bindings[10];
    ImageView image9 = (ImageView) bindings[9];
    ImageView image11 = (ImageView) bindings[11];
    ImageView image8 = (ImageView) bindings[8];
    TextView text6 = (TextView) bindings[6];
    TextView text14 = (TextView) bindings[14];
    TextView text13 = (TextView) bindings[13];
    TextView text15 = (TextView) bindings[15];
    TextView text12 = (TextView) bindings[12];
    TextView text19 = (TextView) bindings[19];
    TextView text20 = (TextView) bindings[20];
    TextView text18 = (TextView) bindings[18];
    this.primaryButton.setTag(null);
    this.icon.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.title.setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // The all-ones field initializer is replaced by the initial-binding bit alone. The first
        // executeBindings pass therefore always runs, and hasPendingBindings reports true until it
        // does.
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
    // Only variable id 42 is routed to setViewModel. Any other id leaves the binding unchanged and
    // returns false.
    boolean variableSet = true;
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
    // Registers the model under local field id 0, the only id onFieldChange handles. Setting bit 0
    // then makes the next pass reread loading from it. A null model reads as not loading.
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
    // Field id 0 sets bit 0, the same bit as replacing the model, and id 41 sets bit 1. Any other
    // field id returns false and schedules nothing.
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
    // Copying and clearing in one locked step keeps a bit raised while views are being updated for
    // the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        boolean viewModelLoading = false;
        ItemViewModel viewModel = this.viewModel;
        int android_visibility_view_model_loading_4_0 = 0;
        int android_visibility_view_model_loading_0_4 = 0;

    // Mask 0x7 covers all three bits, so a model swap, a loading change or the first binding each
    // reread loading. For example, flags 0x2 give 0x2 & 0x7 = 2.
    if ((dirtyFlags & 0x7L) != 0) {
                // With no model, loading stays false, so primaryButton is shown and icon and title
                // are hidden.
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
    // Loading true gives primaryButton INVISIBLE and icon and title VISIBLE, and false reverses
    // this. INVISIBLE keeps each hidden view's space in the layout.
    if ((dirtyFlags & 0x7L) != 0) {
            this.primaryButton.setVisibility(android_visibility_view_model_loading_4_0);
            this.icon.setVisibility(android_visibility_view_model_loading_0_4);
            this.title.setVisibility(android_visibility_view_model_loading_0_4);
    }
  }
  // bit 0: viewModel, bit 1: viewModel.loading, bit 2: initial binding
  public long mDirtyFlags = 0xffffffffffffffffL;
}
