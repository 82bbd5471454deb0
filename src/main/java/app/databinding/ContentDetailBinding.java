/*
 * Binds a detail content layout to its views. The constructor maps the inflated view tree into 18
 * slots through the static id-to-slot table, checks each slot's widget type by casting, and then
 * schedules a first rebind. The binding holds no variables: setVariable returns true for any id
 * and onFieldChange reports no change. The only state is therefore mDirtyFlags, which
 * hasPendingBindings reads and invalidateAll clears.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentDetailBinding extends ConstraintBaseBinding {
 /**
  * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 17;
  * slot 0 is not in the table and is read as the root ConstraintLayout.
  */
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();

 /**
  * Starts with every bit set, and the constructor narrows it to 0x1. Every read and write below
  * happens under the instance lock.
  */
 public long mDirtyFlags = -1L;

 static {
  sViewsWithIds.put(R.id.batteries, 1);
  sViewsWithIds.put(R.id.batteryCapacity, 2);
  sViewsWithIds.put(R.id.batteryLabel, 3);
  sViewsWithIds.put(R.id.bolts, 4);
  sViewsWithIds.put(R.id.bolts_1, 5);
  sViewsWithIds.put(R.id.bolts_2, 6);
  sViewsWithIds.put(R.id.discounts, 7);
  sViewsWithIds.put(R.id.favoriteLabel, 8);
  sViewsWithIds.put(R.id.grid, 9);
  sViewsWithIds.put(R.id.oils, 10);
  sViewsWithIds.put(R.id.refill, 11);
  sViewsWithIds.put(R.id.triggerLabel, 12);
  sViewsWithIds.put(R.id.tyres, 13);
  sViewsWithIds.put(R.id.validate, 14);
  sViewsWithIds.put(R.id.validateLabel, 15);
  sViewsWithIds.put(R.id.viewProductList, 16);
  sViewsWithIds.put(R.id.viewProductGrid, 17);
 }


 public ContentDetailBinding(View root) {
  // 18 is slot 0 plus the 17 slots put into sViewsWithIds.
  this(root, BindingUtil.mapBindings(root, 18, sViewsWithIds));
 }

 private ContentDetailBinding(View root, Object[] bindings) {
  super(root, (ConstraintLayout) bindings[0]);
  // Each cast fixes the widget type that a slot must hold. A layout with a different type at that
  // id fails here with a ClassCastException.
  CardView discounts = (CardView) bindings[7];
  View batteries = (View) bindings[1];
  CardView refill = (CardView) bindings[11];
  View bolts = (View) bindings[4];
  LinearLayout layout0 = (LinearLayout) bindings[5];
  TextView textView3 = (TextView) bindings[6];
  ImageView imageView1 = (ImageView) bindings[10];
  TextView textView = (TextView) bindings[17];
  View background = (View) bindings[16];
  ProgressBar grid = (ProgressBar) bindings[9];
  ProgressBar valueContainer = (ProgressBar) bindings[15];
  LinearLayout layout1 = (LinearLayout) bindings[2];
  TextView label = (TextView) bindings[3];
  ConstraintLayout layout2 = (ConstraintLayout) bindings[0];
  EmptyRecyclerView labelText = (EmptyRecyclerView) bindings[13];
  TextView brand = (TextView) bindings[8];
  TextView discount = (TextView) bindings[12];
  TextView offerValue = (TextView) bindings[14];
  ConstraintLayout layout3 = (ConstraintLayout) rootLayout;
  layout3.setTag(null);
  setRootTag(root);
  // Leaves exactly one dirty bit set before requestRebind, so hasPendingBindings reports true
  // until invalidateAll zeroes the field.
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

 /**
  * Returns true even for ids this binding has no variable for, so the result cannot tell a caller
  * whether an id is known.
  */
 @Override
 public final boolean setVariable(int variableId, Bindable variable) {
  return true;
 }

}
