/*
 * Reacts to changes in the offer list of the product detail fragment and acts only on insertions;
 * changes, moves and removals are ignored. An insertion ends the pull-to-refresh spinner. A
 * qualifying insertion then pushes the selected offer into the fragment's product state, amount
 * selector, data binding and prices, or, when offline, refreshes the product state and shows the
 * bottom bar.
 */
package ag.saitow.tyres.android.details.fragments;

import app.core.ActivityUtils;

import binding.ObservableList;

import zensalor.TyreOffer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Observer for updating the data being shown on the view.
 */
public final class DataLoadCallback extends ObservableList.OnListChangedCallback<ObservableList<TyreOffer>> {

	public final DetailProductOverviewFragment fragment;

	public DataLoadCallback(DetailProductOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(ObservableList<TyreOffer> sender) {}

	@Override
	public final void onItemRangeChanged(ObservableList<TyreOffer> sender, int progress, int max) {}

	/**
	 * Offers were inserted: always stops the refresh spinner, then applies the data only when
	 * they start at position 0.
	 */
	@Override
	public final void onItemRangeInserted(ObservableList<TyreOffer> sender, int reason, int remaining) {
		final SwipeRefreshLayout swipeContainer = fragment.mSwipeContainer;

		if (swipeContainer.isRefreshing()) {
			swipeContainer.setRefreshing(false);
		}

		if (reason != 0) {
			return;
		}

		if (ActivityUtils.isOffline(fragment.app)) {
			fragment.refreshProductState();

			// The bottom bar is shown only while the fragment is resumed.
			if (fragment.resumed) {
				fragment.activity.showDetailPageBottomBar();
			}
		} else {
			TyreOffer requestedOffer = fragment.detailViewModel.selected;

			// The product state is applied first because the selector and binding below read it.
			fragment.applyProductState(requestedOffer);

			if (fragment.amountSelector != null) {
				// The maximum is the offer's stock capped at 500: a stock of 800 allows 500, and a
				// stock of 12 allows 12.
				fragment.amountSelector.setMaxValue(
					requestedOffer.stock <= 500 ?
						requestedOffer.stock :
						500
				);

				fragment.amountSelector.setValue(fragment.productState.getQuantity(
					requestedOffer.stock, fragment.tyreDetails.priceMode,
					fragment.tyreDetails.tyreType.equals("M")));
			}

			fragment.binding.setTyre(fragment.productState);

			boolean hasFullAccess = fragment.app.preferences.hasFullAccess();
			// Prices use the default quantity from preferences, not the value just set on the
			// selector.
			fragment.updatePrices(fragment.app.preferences.getDefaultQuantity(), hasFullAccess);
		}
	}

	@Override
	public final void onItemRangeMoved(ObservableList<TyreOffer> sender, int type, int position, int remaining) {}

	@Override
	public final void onItemRangeRemoved(ObservableList<TyreOffer> sender, int message, int args) {}
}
