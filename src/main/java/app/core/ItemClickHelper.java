package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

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
                RecyclerView.C_2 holder = recyclerView.L(v);
                itemClickListener.onItemClick(v, holder.c());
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
            ArrayList listeners = recyclerView.R;
            if (listeners != null) {
                listeners.remove(itemClickHelper.attachListener);
            }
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
        // The listener list is created lazily, so it may still be null here.
        if (recyclerView.R == null) {
            recyclerView.R = new ArrayList<>();
        }
        recyclerView.R.add(attachListener);
    }

    public final RecyclerView.o_2 attachListener
            = new RecyclerView.o_2() {
        @Override
        public final void a(View view) {
            // Only views attached after a listener is set get the click handler. Items already
            // attached keep whatever they had.
            if (itemClickListener != null) view.setOnClickListener(clickListener);
        }
    };
}
