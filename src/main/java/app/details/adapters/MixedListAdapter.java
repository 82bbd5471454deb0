/*
 * Shows a list that mixes InfoHeader and InfoItem entries in two view types, and exposes the same
 * list to the sticky-header library through getItems. Header rows only set a title. Item rows look
 * up their icon by drawable name at runtime, set a title and subtitle, hide the divider on the
 * first row and on the row right after a header, and post a PostedAction when the row has badge
 * and overlay views.
 */
package app.details.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import infolist.InfoEntry;
import infolist.InfoHeader;
import infolist.InfoItem;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import runnables.PostedAction;

import java.util.ArrayList;
import java.util.List;

public final class MixedListAdapter extends RecyclerView.Adapter implements StickyHeaderHandler {
    /**
     * The list is kept as passed, so getItems and getItemCount reflect any later change to it.
     */
    public final ArrayList<? extends InfoEntry> items;

    public static final class MixedViewHolder extends RecyclerView.ViewHolder {
        public ImageView badgeView;
        public View dividerView;
        public TextView headerText;
        public ImageView iconView;
        public TextView nameView;
        public View overlayView;
        public TextView subtitleView;

        public MixedViewHolder(View view) {
            super(view);
        }
    }

    public MixedListAdapter(ArrayList<? extends InfoEntry> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final List<?> getItems() {
        return this.items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Headers get view type 0 and every other entry gets 1, since XOR with true negates the
        // instanceof test.
        return (this.items.get(i) instanceof InfoHeader) ^ true ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MixedViewHolder mixedViewHolder = (MixedViewHolder) holder;
        ArrayList<? extends InfoEntry> arrayList = this.items;
        if (arrayList.get(i) instanceof InfoHeader) {
            mixedViewHolder.headerText.setText(((InfoHeader) arrayList.get(i)).title);
            return;
        }
        // Every entry that isn't a header must be an InfoItem, or this cast throws.
        InfoItem item = (InfoItem) arrayList.get(i);
        // The icon is resolved from the item's iconName as a drawable in the app's own package.
        mixedViewHolder.iconView.setImageResource(mixedViewHolder.iconView.getResources().getIdentifier(item.iconName, "drawable", mixedViewHolder.iconView.getContext().getPackageName()));
        mixedViewHolder.nameView.setText(item.title);
        mixedViewHolder.subtitleView.setText(item.subtitle);
        // The divider and the badge and overlay views may be absent from a layout, so they are
        // null-checked before use.
        if (mixedViewHolder.dividerView != null) {
            // For entries [header, A, B], row A hides its divider because it follows a header,
            // while row B shows its divider.
            if (i != 0) {
                if (arrayList.get(i - 1) instanceof InfoHeader) {
                    mixedViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    mixedViewHolder.dividerView.setVisibility(View.VISIBLE);
                }
            } else {
                mixedViewHolder.dividerView.setVisibility(View.GONE);
            }

        }
        if (mixedViewHolder.badgeView != null && mixedViewHolder.overlayView != null) {
            // The action is posted to the subtitle view, so it runs later on the UI thread instead
            // of during binding.
            mixedViewHolder.subtitleView.post(new PostedAction(mixedViewHolder, 1, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 (items) and view type 0 (headers) inflate different layouts, but both
        // holders look up the same set of ids.
        View inflate = i == 1 ?
                LayoutInflater.from(viewGroup.getContext()).inflate(2131492936, viewGroup, false) :
                LayoutInflater.from(viewGroup.getContext()).inflate(2131492937, viewGroup, false);
        MixedViewHolder holder = new MixedViewHolder(inflate);
        holder.headerText = (TextView) inflate.findViewById(2131297256);
        holder.iconView = (ImageView) inflate.findViewById(2131296732);
        holder.nameView = (TextView) inflate.findViewById(2131297257);
        holder.subtitleView = (TextView) inflate.findViewById(2131297252);
        holder.badgeView = (ImageView) inflate.findViewById(2131296731);
        holder.overlayView = inflate.findViewById(2131297385);
        holder.dividerView = inflate.findViewById(2131297386);
        return holder;
    }
}
