package ag.saitow.tyres.android.details.fragments;

import observable.ListenerEvent;
import observable.LoadingEvent;

/**
 * Observer that applies the observed state to the refreshing indicator of the swipe container.
 */
public final class LoadingStateObserver extends ListenerEvent.Listener {

	/**
	 * The fragment's swipe container must be bound whenever events arrive, because it is not
	 * null-checked.
	 */
	public final DetailProductOverviewFragment fragment;

	public LoadingStateObserver(DetailProductOverviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStateChanged(int eventId, ListenerEvent event) {
		// Assumes every event on this listener is a LoadingEvent.
		fragment.mSwipeContainer.setRefreshing(((LoadingEvent) event).value);
	}
}
