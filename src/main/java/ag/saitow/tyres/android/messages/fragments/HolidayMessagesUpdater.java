package ag.saitow.tyres.android.messages.fragments;

import androidx.recyclerview.widget.e_2;

import util.functional.d_2;

import com.lanvovan.tyre24.network.models.generic.HolidayMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes each new message list to the adapter's differ, then opens the message from selectedIndex
 * if one was given.
 */
public final class HolidayMessagesUpdater implements d_2 {
    public final HolidayMessagesFragment fragment;

    public HolidayMessagesUpdater(HolidayMessagesFragment fragment) { this.fragment = fragment; }

    @Override
    public void a(Object x)
    {
        ArrayList<HolidayMessage> result = (ArrayList<HolidayMessage>) x;

        HolidayMessagesFragment fragment = this.fragment;

        // hand the new list to the adapter's differ
        e_2 differ = fragment.adapter.d;
        // Raising the generation makes results from an earlier background diff stale once they
        // arrive.
        int generation = ++differ.g;
        List current = differ.e;
        if (result != current) {
            List previous = differ.f;
            r2.b_2 callback = differ.a;
            // A null list clears everything and reports every previous row as removed; a first
            // list reports all its rows as inserted, without diffing.
            if (result == null) {
                int size = current.size();
                differ.e = null;
                differ.f = Collections.emptyList();
                callback.a(0, size);
                differ.a(previous, null);
            } else if (current == null) {
                differ.e = result;
                differ.f = Collections.unmodifiableList(result);
                callback.c(0, result.size());
                differ.a(previous, null);
            } else {
                // When both lists are non-null, the diff runs on the background executor and is
                // applied later.
                differ.b.a.execute(new androidx.recyclerview.widget.d_2(differ, current, result, generation));
            }
        }

        fragment.recyclerView.setEmptyViewEnabled(true);

        if (fragment.selectedIndex != -1) {
            q7.a_2 subject = fragment.viewModel.messages;
            int index = fragment.selectedIndex;

            Integer id = -1;
            // The id stays -1 if the subject has no value yet. An index past the end of the list
            // throws here.
            if (subject.t())
                id = ((HolidayMessage) ((ArrayList) subject.s()).get(index)).id;

            if (!fragment.viewModel.isRead(id)) {
                fragment.viewModel.markAsRead(id);
                fragment.viewModel.selectedPosition = fragment.selectedIndex;
                fragment.adapter.g(fragment.selectedIndex);
            } else {
                fragment.viewModel.selectedPosition = fragment.selectedIndex;
                fragment.adapter.g(fragment.selectedIndex);
            }
        }
    }
}
