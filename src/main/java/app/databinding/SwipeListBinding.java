/*
 * Binds a filter-and-list screen and tracks two observables by local field id: 0 for the
 * FilterState view model and 1 for a DistributorStore. Change notifications arrive in
 * onFieldChange. There, field 0 of either observable becomes a dirty bit (0x1 for the view model,
 * 0x2 for the store), and the method returns whether a rebind is wanted. setVariable and
 * setViewModel only store the view model. No icon is passed to the base class, so mImageView is
 * null in this binding.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding extends ImageViewModelBinding {
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();

 public long mDirtyFlags = -1L;

 static {
  sViewsWithIds.put(R.id.cardGradientDip, 1);
  sViewsWithIds.put(R.id.imgV12, 2);
  sViewsWithIds.put(R.id.searchFilterText, 3);
  sViewsWithIds.put(R.id.searchResult, 4);
  sViewsWithIds.put(R.id.horizontalDivider, 5);
  sViewsWithIds.put(R.id.filterBtn, 6);
  sViewsWithIds.put(R.id.swipeRefresh, 7);
  sViewsWithIds.put(R.id.tyreGrid, 8);
  sViewsWithIds.put(R.id.activeFilters, 9);
 }


 public SwipeListBinding(View root) {
  // 10 is slot 0, the root ConstraintLayout, plus the nine ids in sViewsWithIds.
  this(root, BindingUtil.mapBindings(root, 10, sViewsWithIds));
 }

 private SwipeListBinding(View root, Object[] bindings) {
  // Passes null as the icon, so nothing in this class may call methods on mImageView.
  super(root, null);
  ImageView activeFilters = (ImageView) bindings[6];
  ConstraintLayout cardGradientDip = (ConstraintLayout) bindings[1];
  TextView filtersLabel = (TextView) bindings[9];
  ImageView horizontalDivider = (ImageView) bindings[5];
  ImageView imgV12 = (ImageView) bindings[2];
  EmptyRecyclerView tyreGrid = (EmptyRecyclerView) bindings[8];
  SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[7];
  TextView searchResult = (TextView) bindings[4];
  TextView searchFilterText = (TextView) bindings[3];
  ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
  constraintLayout.setTag(null);
  setRootTag(root);
  synchronized (this) {
   // 0x4 is set only here; onFieldChange and onChangeField add only 0x1 and 0x2.
   mDirtyFlags = 0x4L;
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
  boolean request = false;
  // An unknown local field id matches neither case and returns false without touching mDirtyFlags.
  switch(localFieldId) {
   case 0: {
    FilterState viewModel = (FilterState) object;
    request = onChangeField(fieldId);
    break;
   }
   case 1: {
    DistributorStore distributorStore = (DistributorStore) object;
    // Only field 0 of the store counts. For example, fieldId 7 on local field 1 returns false.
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
  // Id 37 assigns mViewModel directly, without any registration, dirty bit or requestRebind. Id 19
  // is accepted but its value is not kept. Any other id returns false.
  if (37 == variableId) {
   mViewModel = (FilterState) variable;
  } else if (19 == variableId) {
   DistributorStore distributorStore = (DistributorStore) variable;
  } else {
   variableSet = false;
  }
  return variableSet;
 }

 @Override
 public final void setViewModel(FilterState viewModel) {
  this.mViewModel = viewModel;
 }

 public final boolean onChangeField(int fieldId) {
  // Only field id 0 marks the view model dirty. For example, fieldId 5 returns false and leaves
  // mDirtyFlags unchanged.
  if (fieldId == 0) {
   synchronized (this) {
    mDirtyFlags |= 0x1L;
   } return true;
  }
  return false;
 }

}
