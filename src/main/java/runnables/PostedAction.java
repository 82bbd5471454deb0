package runnables;

import android.view.View;

import app.details.adapters.MixedListAdapter;

import infolist.InfoItem;

/**
 * Runs after the row's layout: shows the item's badge with its overlay over the icon, or hides
 * both when the item has none.
 */
public final class PostedAction implements Runnable {
    public final MixedListAdapter.MixedViewHolder holder;
    public final int kind;
    public final InfoItem item;

    public PostedAction(MixedListAdapter.MixedViewHolder holder, int kind, InfoItem item) {
        this.holder = holder;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        // Resource id 0 means no badge. Both views are set in each branch because a row's views
        // are reused for other items.
        if (item.badge != 0) {
            holder.badgeView.setImageResource(item.badge);
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.overlayView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
            holder.overlayView.setVisibility(View.GONE);
        }
    }
}
