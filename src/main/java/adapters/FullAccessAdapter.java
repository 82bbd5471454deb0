/*
 * Binds FullAccessItem entries to rows inflated from layoutId; the owner sets layoutId, items and
 * state before the list binds. onBindViewHolder fills each row's title, description and icon and,
 * when state holds a positive itemWidth, overrides the row's width. ViewHolder looks up the three
 * views once per inflated row, so recycled rows only rebind.
 */
package adapters;

import ag.saitow.tyres.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import viewmodel.ItemViewModel;

/**
 * Rows of the full access list on tablets, each as wide as the state's item width once it is
 * known; an entry without icon shows none.
 */
public class FullAccessAdapter extends RecyclerView.Adapter<FullAccessAdapter.ViewHolder> {
    public int layoutId;
    public List<FullAccessItem> items;
    public ItemViewModel state;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params from the
        // parent, which onBindViewHolder can then widen.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FullAccessItem item = items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // An icon value of 0 means no resource; GONE, unlike INVISIBLE, releases the icon's space.
        if (item.icon != 0) {
            holder.icon.setImageResource(item.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // A null state or a width of 0 or less leaves the layout's width. Rows are recycled, so a
        // row once widened keeps that width.
        if (state != null && state.itemWidth > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = state.itemWidth;
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is set.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_full_access_item_label);
            description = itemView.findViewById(R.id.tv_full_access_item_description);
            icon = itemView.findViewById(R.id.iv_full_access_item_image);
        }
    }
}
