package ag.saitow.tyres.android.details.fragments;

import binding.ListenerEvent;
import binding.ObservableBoolean;

/**
 * Observer that applies the observed state to the refreshing indicator of the swipe container.
 */
public final class LoadingStateObserver extends ListenerEvent.OnPropertyChangedCallback {

	/**
	 * The fragment's swipe container must be bound whenever events arrive, because it is not
	 * null-checked.
	 */
	public final DetailProductOverviewFragment fragment;

	public LoadingStateObserver(DetailProductOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPropertyChanged(int eventId, ListenerEvent event) {
		// Assumes every event on this listener comes from the store's loading flag.
		fragment.mSwipeContainer.setRefreshing(((ObservableBoolean) event).value);
	}
}
