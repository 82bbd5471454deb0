package refresh;

import ag.saitow.tyres.android.messages.fragments.HolidayMessagesFragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ItemClickHelper;

/**
 * The holiday message list's pull to refresh, which loads the list again from the first page, and
 * its row taps, which expand a message (or collapse the expanded one) and mark it read.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickHelper.OnItemClickListener {
    public final HolidayMessagesFragment fragment;

    public RefreshListener(HolidayMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Both are reset before load so that the list starts again from the first page, even after
        // its end had been reached.
        fragment.viewModel.endReached = false;
        fragment.viewModel.page = 0;
        fragment.viewModel.load(fragment.application.getTyresService());
    }

    @Override
    public void onItemClick(View view, int position) {
        int previous = fragment.viewModel.selectedPosition;
        // Tapping the expanded row collapses it to -1; any other row becomes the expanded one.
        fragment.viewModel.selectedPosition = previous == position ? -1 : position;
        // -1 means no row was expanded, so there is no old row to redraw.
        if (previous >= 0) fragment.adapter.notifyItemChanged(previous);
        if (position != previous) {
            // A message is marked only on expanding, never on collapsing, and position must lie
            // inside the current list.
            fragment.viewModel.markAsRead(fragment.adapter.getCurrentList().get(position).id);
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
