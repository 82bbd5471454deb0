/*
 * ButterKnife binding for the filter bottom sheet: the constructor fills its two view fields from
 * the inflated layout and unbind() clears them again.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailDistributorFilterBottomSheetFragment_ViewBinding implements Unbinder {
  public DetailDistributorFilterBottomSheetFragment target;

  @UiThread
  public DetailDistributorFilterBottomSheetFragment_ViewBinding(
      DetailDistributorFilterBottomSheetFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id makes the lookup throw rather than
    // leave a null field.
    target.mRvDistributorFilters = Utils.findRequiredViewAsType(source, R.id.rv_distributor_filters, "field 'mRvDistributorFilters'", RecyclerView.class);
    target.mResetFilter = Utils.castView(Utils.findRequiredView(source, R.id.reset_filter, "field 'mResetFilter'"), R.id.reset_filter, "field 'mResetFilter'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DetailDistributorFilterBottomSheetFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDistributorFilters = null;
    target.mResetFilter = null;
  }
}
