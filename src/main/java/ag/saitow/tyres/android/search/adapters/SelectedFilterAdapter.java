/*
 * Lists the currently selected filter values, one row per item, showing the value's description
 * next to a remove icon. onCreateViewHolder inflates a row and binds its views through
 * ButterKnife, and onBindViewHolder fills that row from the shared item list. The level and the
 * two flags passed to the constructor decide whether the remove icon is hidden for the two
 * cooperation filters.
 */
package ag.saitow.tyres.android.search.adapters;

import filters.FilterItem;

import binding.ObservableArrayList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Adapter for the selected filter values.
 *
 */
public final class SelectedFilterAdapter extends RecyclerView.Adapter
{
    public ObservableArrayList<FilterItem> items;
    public boolean partnerRemovable;
    public boolean cooperationRemovable;
    public int visibleLevel;

    public SelectedFilterAdapter(ObservableArrayList<FilterItem> items, int visibleLevel, boolean partnerRemovable, boolean cooperationRemovable) {
        this.items = items;
        this.visibleLevel = visibleLevel;
        this.partnerRemovable = partnerRemovable;
        this.cooperationRemovable = cooperationRemovable;
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        FilterItem filterItem = items.get(position);
        holder.tvFilterValueDescription.setText(filterItem.value.description);
        // The icon is reset to visible first because row holders are recycled; without this, a row
        // that once hid the icon would keep it hidden for every later item shown in it.
        holder.ivRemove.setVisibility(View.VISIBLE);
        // Hiding only happens when visibleLevel is above zero: with visibleLevel 1,
        // partnerRemovable false and an item named "cooperationPartner" the icon is gone, while
        // with visibleLevel 0 the same item keeps it.
        if (visibleLevel > 0) {
            if (!partnerRemovable && filterItem.name.equals("cooperationPartner")) {
                holder.ivRemove.setVisibility(View.GONE);
            }
            if (!cooperationRemovable && filterItem.name.equals("cooperation")) {
                holder.ivRemove.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493076, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131297307)
        TextView tvFilterValueDescription;

        @BindView(2131296772)
        ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
