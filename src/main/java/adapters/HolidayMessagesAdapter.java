/*
 * Shows HolidayMessage items in a ListAdapter, which diffs each submitted list by id and equals,
 * so only changed rows rebind. The row at viewModel.selectedPosition is expanded, and the unread
 * mark follows viewModel.isRead. Both are read at bind time, so a change to either shows only once
 * the affected rows are rebound.
 */
package adapters;

import ag.saitow.tyres.android.R;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovan.tyre24.network.models.generic.HolidayMessage;

import holiday.HolidayMessagesViewModel;

/**
 * Rows of the holiday messages: the dates, the message, and a mark while it is unread. The
 * selected row is expanded to the full formatted message; the others show two lines of its plain
 * text.
 */
public class HolidayMessagesAdapter extends ListAdapter<HolidayMessage, HolidayMessagesAdapter.ViewHolder> {
    public final HolidayMessagesViewModel viewModel;

    public HolidayMessagesAdapter(HolidayMessagesViewModel viewModel) {
        super(new DiffUtil.ItemCallback<HolidayMessage>() {
            @Override
            public boolean areItemsTheSame(@NonNull HolidayMessage oldItem, @NonNull HolidayMessage newItem) {
                // A matching id means the same message, so an edited message is treated as an
                // update, not as a removal plus an insertion.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull HolidayMessage oldItem, @NonNull HolidayMessage newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holiday_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HolidayMessage message = getItem(position);
        holder.date.setText(message.startDate + " - " + message.endDate);
        // Compares adapter positions: with selectedPosition 2, only the third row expands.
        boolean expanded = position == viewModel.selectedPosition;
        if (expanded) {
            holder.text.setMaxLines(Integer.MAX_VALUE);
            // Html.fromHtml turns the message markup into styled text; collapsed rows use
            // cleanMessage instead, cut to two lines.
            holder.text.setText(Html.fromHtml(message.message));
        } else {
            holder.text.setMaxLines(2);
            holder.text.setText(message.cleanMessage);
        }
        // INVISIBLE keeps the mark's space, so read and unread rows keep the same layout.
        holder.unread.setVisibility(viewModel.isRead(message.id) ? View.INVISIBLE : View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView text;
        public final View unread;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.holiday_message_date);
            text = itemView.findViewById(R.id.holiday_message_text);
            unread = itemView.findViewById(R.id.holiday_message_unread);
        }
    }
}
