/*
 * One listener serves two fragments: scroll events expect a DetailProductOverviewFragment and
 * refreshes expect a DetailDistributorListFragment. Each callback must therefore be registered
 * only on the matching fragment, or the cast fails. Scrolling past a threshold expands the
 * slide-in info view by animating its height from zero to its measured height, and scrolling back
 * collapses it to zero. SlideInHeightAnimatorListener applies each animated height, and a refresh
 * resets paging and asks the distributor store for a new list.
 */
package ag.saitow.tyres.android.details.fragments;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DetailScrollRefreshListener implements SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {

    public final Fragment fragment;

    public DetailScrollRefreshListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DetailProductOverviewFragment productOverviewFragment = (DetailProductOverviewFragment) fragment;
        // The threshold is the second element of distributorLocation when the array holds exactly
        // two values, otherwise 0; with {0, 800}, scrollY 900 expands the view and scrollY 700
        // collapses it.
        if (scrollY > (productOverviewFragment.distributorLocation.length == 2 ? productOverviewFragment.distributorLocation[1] : 0)) {
            // Expansion starts only from a height of zero, so once the view has any height,
            // further scroll events start no new animation.
            if (productOverviewFragment.mSlideInInfos != null && productOverviewFragment.mSlideInInfos.getHeight() == 0) {
                // Measuring with the current width exactly and an unspecified height gives the
                // view's natural height as getMeasuredHeight, which becomes the animation's end
                // value.
                productOverviewFragment.mSlideInInfos.measure(View.MeasureSpec.makeMeasureSpec(
                        productOverviewFragment.mSlideInInfos.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(productOverviewFragment.mSlideInInfos.getHeight(), View.MeasureSpec.UNSPECIFIED));
                ValueAnimator valueAnimator = ValueAnimator.ofInt(productOverviewFragment.mSlideInInfos.getHeight(), productOverviewFragment.mSlideInInfos.getMeasuredHeight());
                valueAnimator.addUpdateListener(new SlideInHeightAnimatorListener(productOverviewFragment, 1));
                valueAnimator.start();
            }
        } else {
            // Collapsing happens only when some height remains, animating from the current height
            // down to 0.
            if (productOverviewFragment.mSlideInInfos != null && productOverviewFragment.mSlideInInfos.getHeight() > 0) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(productOverviewFragment.mSlideInInfos.getHeight(), 0);
                valueAnimator.addUpdateListener(new SlideInHeightAnimatorListener(productOverviewFragment, 0));
                valueAnimator.start();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset the paging state and reload the distributors.
        DetailDistributorListFragment distributorListFragment = (DetailDistributorListFragment) fragment;
        // Offset 0, total -1 and a null cursor restart paging from the beginning, and the empty
        // view is switched off before the new request goes out.
        distributorListFragment.listState.offset = 0;
        distributorListFragment.listState.total = -1;
        distributorListFragment.listState.cursor = null;
        distributorListFragment.rvDistributors.setEmptyViewEnabled(false);
        distributorListFragment.distributorStore.requestDistributors(distributorListFragment.app.getTyresService(), distributorListFragment.infos);
    }
}
