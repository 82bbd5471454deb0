/*
 * Binds a small summary layout whose root is a LinearLayout holding three TextViews found by id.
 * The constructor maps four slots, checks their types, sets one dirty bit and asks for a rebind.
 * It has no variables, so setVariable accepts any id and only mDirtyFlags carries state.
 */
package app.databinding;

import ag.saitow.tyres.android.R;

import binding.Bindable;
import binding.BindingUtil;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemSummaryBinding extends BaseBinding {
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();

 public long mDirtyFlags = -1L;

 static {
  sViewsWithIds.put(R.id.checkBox, 1);
  sViewsWithIds.put(R.id.discount, 2);
  sViewsWithIds.put(R.id.offerValue, 3);
 }


 public ItemSummaryBinding(View root) {
  // 4 is slot 0, the root LinearLayout, plus the three mapped ids.
  this(root, BindingUtil.mapBindings(root, 4, sViewsWithIds));
 }

 private ItemSummaryBinding(View root, Object[] bindings) {
  super(null, root, 0);
  TextView discount = (TextView) bindings[2];
  TextView checkBox = (TextView) bindings[1];
  TextView offerValue = (TextView) bindings[3];
  LinearLayout layout0 = (LinearLayout) bindings[0];
  layout0.setTag(null);
  setRootTag(root);
  synchronized (this) {
   mDirtyFlags = 0x1L;
  }
  requestRebind();
 }

 @Override
 public final void invalidateAll() {
  synchronized (this) {
   mDirtyFlags = 0;
  }
 }

 @Override
 public final boolean hasPendingBindings() {
  // Returns true while any dirty bit is set; after invalidateAll zeroes them it returns false.
  synchronized (this) {
   if (mDirtyFlags != 0) {
    return true;
   }
  }
  return false;
 }

 @Override
 public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
  return false;
 }

 @Override
 public final boolean setVariable(int variableId, Bindable variable) {
  return true;
 }

}
