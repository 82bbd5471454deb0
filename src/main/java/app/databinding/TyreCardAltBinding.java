/*
 * Binds a tyre card layout whose slot 0 is a LinearLayout. The constructor maps 19 slots through
 * the id table, checks each slot's widget type by casting, and passes null as the constraint
 * layout to the base class. With no variables, setVariable accepts every id and onFieldChange
 * reports no change, so mDirtyFlags is the only state. It holds 0x1 after construction, and
 * hasPendingBindings stays true until invalidateAll zeroes it.
 */
package app.databinding;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import binding.Bindable;
import binding.BindingUtil;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TyreCardAltBinding extends ConstraintBaseBinding {
 /**
  * Slots 1 to 18 come from this table. Slot 0 is absent and is read as the root LinearLayout.
  */
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();

 public long mDirtyFlags = -1L;

 static {
  sViewsWithIds.put(R.id.bags, 1);
  sViewsWithIds.put(R.id.batteries, 2);
  sViewsWithIds.put(R.id.batteryCapacity, 3);
  sViewsWithIds.put(R.id.batteryLabel, 4);
  sViewsWithIds.put(R.id.bolts, 5);
  sViewsWithIds.put(R.id.bolts_1, 6);
  sViewsWithIds.put(R.id.bolts_2, 7);
  sViewsWithIds.put(R.id.favoriteLabel, 8);
  sViewsWithIds.put(R.id.grid, 9);
  sViewsWithIds.put(R.id.oils, 10);
  sViewsWithIds.put(R.id.labelLayout, 11);
  sViewsWithIds.put(R.id.triggerLabel, 12);
  sViewsWithIds.put(R.id.tyres, 13);
  sViewsWithIds.put(R.id.validate, 14);
  sViewsWithIds.put(R.id.validateLabel, 15);
  sViewsWithIds.put(R.id.viewProductList, 16);
  sViewsWithIds.put(R.id.priceD1, 17);
  sViewsWithIds.put(R.id.viewProductGrid, 18);
 }


 public TyreCardAltBinding(View root) {
  // 19 is slot 0 plus the 18 ids put into sViewsWithIds.
  this(root, BindingUtil.mapBindings(root, 19, sViewsWithIds));
 }

 private TyreCardAltBinding(View root, Object[] bindings) {
  // The root slot here is a LinearLayout, not a ConstraintLayout, so null is handed up instead.
  super(root, null);
  // Each cast fixes a slot's widget type. A view of another type at that id throws a
  // ClassCastException while the binding is being built.
  View batteries = (View) bindings[2];
  LinearLayout bags = (LinearLayout) bindings[1];
  View bolts = (View) bindings[5];
  LinearLayout bolts1 = (LinearLayout) bindings[6];
  TextView bolts2 = (TextView) bindings[7];
  ImageView oils = (ImageView) bindings[10];
  TextView priceD1 = (TextView) bindings[17];
  TextView viewProductGrid = (TextView) bindings[18];
  View viewProductList = (View) bindings[16];
  LinearLayout labelLayout = (LinearLayout) bindings[11];
  ProgressBar grid = (ProgressBar) bindings[9];
  ProgressBar validateLabel = (ProgressBar) bindings[15];
  LinearLayout batteryCapacity = (LinearLayout) bindings[3];
  TextView batteryLabel = (TextView) bindings[4];
  EmptyRecyclerView tyres = (EmptyRecyclerView) bindings[13];
  TextView favoriteLabel = (TextView) bindings[8];
  TextView triggerLabel = (TextView) bindings[12];
  TextView validate = (TextView) bindings[14];
  LinearLayout layout1 = (LinearLayout) bindings[0];
  layout1.setTag(null);
  setRootTag(root);
  // Narrows the all-ones start value to a single bit before requesting the first rebind.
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
  // Returns true even for ids this binding has no variable for, so the result cannot flag an
  // unknown id.
  return true;
 }

}
