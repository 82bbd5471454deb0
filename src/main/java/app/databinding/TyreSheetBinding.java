/*
 * Keeps a tyre sheet's filter icon, slot 1, in step with a FilterState view model: the icon is
 * enabled and tinted from hasActiveFilters(). setViewModel registers the model under local field
 * 0, so its changes re-enter through onFieldChange and onChangeField as dirty bits.
 * executeBindings snapshots and clears the bits under the lock and updates the icon when 0x1, 0x4
 * or 0x8 is among them. Local field 1, a DistributorStore, can only set 0x2, which executeBindings
 * ignores.
 */
package app.databinding;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import binding.Bindable;
import binding.BindingUtil;
import zensalor.DistributorStore;
import zensalor.FilterState;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TyreSheetBinding extends ImageViewModelBinding {
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();

 public long mDirtyFlags = -1L;

 static {
  // Fills slots 2 to 8. Slot 1 is read in the constructor as the icon and slot 0 as the root
  // ConstraintLayout.
  sViewsWithIds.put(R.id.sheetCard, 2);
  sViewsWithIds.put(R.id.horizontalDivider, 3);
  sViewsWithIds.put(R.id.refreshTyre, 4);
  sViewsWithIds.put(R.id.tyreIngre, 5);
  sViewsWithIds.put(R.id.swipeRefresh, 6);
  sViewsWithIds.put(R.id.tyreGrid, 7);
  sViewsWithIds.put(R.id.activeFilters, 8);
 }

 public TyreSheetBinding(View root) {
  this(root, BindingUtil.mapBindings(root, 9, sViewsWithIds));
 }

 private TyreSheetBinding(View root, Object[] bindings) {
  super(root, (ImageView) bindings[1]);
  CardView sheetCard = (CardView) bindings[2];
  TextView activeFilters = (TextView) bindings[8];
  ImageView horizontalDivider = (ImageView) bindings[3];
  ImageView imgV12 = (ImageView) bindings[1];
  RecyclerView tyreIngre = (RecyclerView) bindings[5];
  EmptyRecyclerView tyreGrid = (EmptyRecyclerView) bindings[7];
  SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[6];
  TextView refreshTyre = (TextView) bindings[4];
  mImageView.setTag(null);
  ConstraintLayout mboundView72 = (ConstraintLayout) bindings[0];
  mboundView72.setTag(null);
  setRootTag(root);
  synchronized (this) {
   // Because 0x8 falls inside the 0xd mask, the first executeBindings sets up the icon even while
   // mViewModel is still null.
   mDirtyFlags = 0x8L;
  }
  requestRebind();
 }

 @Override
 public final void invalidateAll() {
  synchronized (this) {
   // A plain assignment is enough here: 0x8 by itself passes the 0xd mask, and bits 0x1 and 0x4
   // lead to that same icon update.
   mDirtyFlags = 0x8L;
  }
  requestRebind();
 }

 @Override
 public final void executeBindings() {
  long localDirtyFlags;
  synchronized (this) {
   // Taking the copy and zeroing the field inside one lock keeps any bit raised during the updates
   // below for the next pass.
   localDirtyFlags = mDirtyFlags;
   mDirtyFlags = 0;
  }
  FilterState viewModel = mViewModel;
  boolean viewModelHasActiveFilters = false;
  // The mask 0xd covers bits 0x1, 0x4 and 0x8. For example, flags 0x2 give 0x2 & 0xd = 0 and the
  // icon is left alone, while flags 0x1 pass the mask. A null view model keeps the value false.
  if ((localDirtyFlags & 0xdL) != 0 && viewModel != null) {
   viewModelHasActiveFilters = viewModel.hasActiveFilters();
  }

  if ((localDirtyFlags & 0xdL) != 0) {
   mImageView.setEnabled(viewModelHasActiveFilters);
   FilterState.applyIconTint(mImageView, viewModelHasActiveFilters);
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
  boolean request = false;
  switch(localFieldId) {
   case 0: {
    FilterState viewModel = (FilterState) object;
    request = onChangeField(fieldId);
    break;
   }
   case 1: {
    DistributorStore distributorStore = (DistributorStore) object;
    if (fieldId == 0) {
     synchronized (this) {
      mDirtyFlags |= 0x2L;
     }
     request = true;
    }
    break;
   }
  }
  return request;
 }

 @Override
 public final boolean setVariable(int variableId, Bindable variable) {
  boolean variableSet = true;
  if (37 == variableId) {
   setViewModel((FilterState) variable);
  } else if (19 == variableId) {
   DistributorStore distributorStore = (DistributorStore) variable;
  } else {
   variableSet = false;
  }
  return variableSet;
 }

 @Override
 public final void setViewModel(FilterState viewModel) {
  // Registration as local field 0 sends this model's change events to onFieldChange case 0. The
  // 0x1 bit and requestRebind schedule the refresh, and notifyPropertyChanged uses the id 37 that
  // setVariable matches.
  updateRegistration(0, viewModel);
  this.mViewModel = viewModel;
  synchronized (this) {
   mDirtyFlags |= 0x1L;
  }
  notifyPropertyChanged(37);
  requestRebind();
 }

 public final boolean onChangeField(int fieldId) {
  // Only field ids 0 and 36 set bits, and both bits lie in the 0xd mask. Other ids return false.
  if (fieldId == 0) {
   synchronized (this) {
    mDirtyFlags |= 0x1L;
   } return true;
  }
  else if (fieldId == 36) {
   synchronized (this) {
    mDirtyFlags |= 0x4L;
   } return true;
  }
  return false;
 }

}
