/*
 * Consumes each message list from the view model: submits it to the adapter and enables the empty
 * view. When the fragment was opened with a selected index, it marks the message at that index
 * read if needed and selects its row. This runs on every emission, so the selection is applied
 * again after each update.
 */
package ag.saitow.tyres.android.messages.fragments;


import io.reactivex.functions.Consumer;

import com.lanvovan.tyre24.network.models.generic.HolidayMessage;

import java.util.ArrayList;

public final class HolidayMessagesUpdater implements Consumer<Object> {
    public final HolidayMessagesFragment fragment;

    public HolidayMessagesUpdater(HolidayMessagesFragment fragment) { this.fragment = fragment; }

    @Override
    public void accept(Object x)
    {
        // The messages stream is typed as Object here, so the list is cast back unchecked.
        ArrayList<HolidayMessage> result = (ArrayList<HolidayMessage>) x;

        HolidayMessagesFragment fragment = this.fragment;

        // hand the new list to the adapter's differ, which diffs it against the shown one in the
        // background
        fragment.adapter.submitList(result);

        fragment.recyclerView.setEmptyViewEnabled(true);

        if (fragment.selectedIndex != -1) {
            // The id is taken from the view model's current list, not from the list just
            // submitted.
            ArrayList<HolidayMessage> messages = fragment.viewModel.messages.getValue();
            int index = fragment.selectedIndex;

            // With no list the id stays -1 and is passed to isRead as it is.
            Integer id = -1;
            if (messages != null)
                id = messages.get(index).id;

            // Both branches select the row and redraw it; only an unread message is also marked
            // read first.
            if (!fragment.viewModel.isRead(id)) {
                fragment.viewModel.markAsRead(id);
                fragment.viewModel.selectedPosition = fragment.selectedIndex;
                fragment.adapter.notifyItemChanged(fragment.selectedIndex);
            } else {
                fragment.viewModel.selectedPosition = fragment.selectedIndex;
                fragment.adapter.notifyItemChanged(fragment.selectedIndex);
            }
        }
    }
}
