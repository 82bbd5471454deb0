package app.core;

import ag.saitow.tyres.android.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/**
 * Delivers item clicks from a RecyclerView. One helper is stored in the view's tag.
 */
public final class ItemClickHelper {
    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;

    /**
     * Reuses the helper kept in the tag. The constructor stores a new helper in that tag.
     */
    public static ItemClickHelper get(RecyclerView recyclerView) {
        ItemClickHelper itemClickHelper = (ItemClickHelper) recyclerView.getTag(R.id.item_click_helper);
        return itemClickHelper == null ? new ItemClickHelper(recyclerView) : itemClickHelper;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Detaches the {@link ItemClickHelper} from the given view.
     *
     * @param recyclerView the RecyclerView instance which you call {@link ItemClickHelper#get(RecyclerView) }
     */
    public static void remove(RecyclerView recyclerView) {
        ItemClickHelper itemClickHelper = (ItemClickHelper) recyclerView.getTag(R.id.item_click_helper);
        if (itemClickHelper != null) {
            // Drops the attach listener before clearing the tag, so items attached later get no
            // click listener.
            recyclerView.removeOnChildAttachStateChangeListener(itemClickHelper.attachListener);
            recyclerView.setTag(R.id.item_click_helper, null);
        }
    }

    /**
     * Attaches the attachListener to this view and stores this helper in its tag, so all the items
     * added to the view get the click listener
     *
     * @param view which you want to add the click listener to all its items
     */
    public ItemClickHelper(RecyclerView view) {
        // A long-click listener is created but never attached.
        new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                return false;
            }
        };
        recyclerView = view;
        recyclerView.setTag(R.id.item_click_helper, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public final RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            // Only views attached after a listener is set get the click handler. Items already
            // attached keep whatever they had.
            if (itemClickListener != null) view.setOnClickListener(clickListener);
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };
}
