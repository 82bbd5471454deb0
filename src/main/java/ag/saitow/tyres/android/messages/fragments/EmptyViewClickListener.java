/*
 * Restarts the holiday message list from its first page when the empty-state action is tapped. It
 * hides the empty view, shows the refresh spinner, clears any selected row and resets paging
 * before loading.
 */
package ag.saitow.tyres.android.messages.fragments;

import android.view.View;

public final class EmptyViewClickListener implements View.OnClickListener {

    public final HolidayMessagesFragment fragment;

    public EmptyViewClickListener(HolidayMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HolidayMessagesFragment fragment = this.fragment;

        fragment.recyclerView.setEmptyViewEnabled(false);
        fragment.swipeRefreshLayout.setRefreshing(true);

        int selected = fragment.viewModel.selectedPosition;
        // -1 means no selection. Example: selectedPosition 3 is set to -1 first, so row 3 rebinds
        // in its unselected state.
        if (selected >= 0) {
            fragment.viewModel.selectedPosition = -1;
            fragment.adapter.notifyItemChanged(selected);
        }

        // Both are reset so load starts again at page 0 and does not stop early.
        fragment.viewModel.endReached = false;
        fragment.viewModel.page = 0;
        fragment.viewModel.load(fragment.application.getTyresService());
    }
}
