/*
 * ButterKnife binding for the distributor list page: the constructor fills its view fields from
 * the inflated layout and unbind() sets them back to null.
 */
package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.EmptyRecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailDistributorListFragment_ViewBinding implements Unbinder {
  public DetailDistributorListFragment target;

  @UiThread
  public DetailDistributorListFragment_ViewBinding(DetailDistributorListFragment target,
      View source) {
    this.target = target;

    // The list, empty view, swipe container and help icon are required: a missing id throws, so
    // the fragment uses these four without null checks.
    target.rvDistributors = Utils.findRequiredViewAsType(source, R.id.rv_distributors, "field 'rvDistributors'", EmptyRecyclerView.class);
    target.tvEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty_view, "field 'tvEmptyView'"), R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.mSwipeContainer = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'"), R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.ivFilterHelp = Utils.castView(Utils.findRequiredView(source, R.id.iv_filter_help, "field 'ivFilterHelp'"), R.id.iv_filter_help, "field 'ivFilterHelp'", ImageView.class);
    // The remaining views come from plain findViewById and stay null when the layout lacks them;
    // castView checks the type of a view that is found and lets null through.
    target.btnFilter = source.findViewById(R.id.btn_filter);
    target.mSlideInInfosImage = Utils.castView(source.findViewById(R.id.slide_in_infos_image), R.id.slide_in_infos_image, "field 'mSlideInInfosImage'", ImageView.class);
    target.mSlideInInfosName = Utils.castView(source.findViewById(R.id.slide_in_infos_name), R.id.slide_in_infos_name, "field 'mSlideInInfosName'", TextView.class);
    target.mSlideInInfosManufacturer = Utils.castView(source.findViewById(R.id.slide_in_infos_manufacturer), R.id.slide_in_infos_manufacturer, "field 'mSlideInInfosManufacturer'", TextView.class);
    target.mRvDistributorFilters = Utils.castView(source.findViewById(R.id.rv_distributor_filters), R.id.rv_distributor_filters, "field 'mRvDistributorFilters'", RecyclerView.class);
    target.mIvResetFilter = Utils.castView(source.findViewById(R.id.reset_filter), R.id.reset_filter, "field 'mIvResetFilter'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DetailDistributorListFragment target = this.target;
    // Runs once per bind; target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared, so the fragment must not use these views after
    // onDestroyView.
    target.rvDistributors = null;
    target.tvEmptyView = null;
    target.mSwipeContainer = null;
    target.ivFilterHelp = null;
    target.btnFilter = null;
    target.mSlideInInfosImage = null;
    target.mSlideInInfosName = null;
    target.mSlideInInfosManufacturer = null;
    target.mRvDistributorFilters = null;
    target.mIvResetFilter = null;
  }
}
