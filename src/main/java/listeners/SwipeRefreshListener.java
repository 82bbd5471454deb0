package listeners;

import ag.saitow.tyres.android.details.fragments.DetailProductOverviewFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the overview: loads the distributor offers of the tyre again.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DetailProductOverviewFragment fragment;

    public SwipeRefreshListener(DetailProductOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fragment's current tyreDetails is read on each pull, not fixed when the listener was
        // made.
        fragment.detailViewModel.requestDistributors(fragment.app.getTyresService(), fragment.tyreDetails);
    }
}
