/*
 * A RecyclerView that switches between an empty view and a content view depending on whether its
 * adapter has items. An observer registered on the current adapter calls updateEmptyState whenever
 * data changes or items are inserted or removed. setEmptyView supplies both views together, which
 * updateEmptyState needs before it does anything. Turning emptyViewEnabled off always shows the
 * content.
 */
package ag.saitow.tyres.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public View emptyView;
    public boolean emptyViewEnabled = true;
    public View contentView;

    /**
     * Only onChanged and the insert and remove callbacks are overridden, because those are the
     * ones that can change the item count.
     */
    public final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateEmptyState();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateEmptyState() {
        // Nothing changes until both an empty view and an adapter are set; contentView is used
        // without a null check and is expected to come with the empty view.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        if (emptyViewEnabled) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            contentView.setVisibility(emptyViewVisible ? GONE : VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        }
    }

    public final void setEmptyView(View emptyView, ViewGroup contentView) {
        this.emptyView = emptyView;
        this.contentView = contentView;
        updateEmptyState();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter before the swap, so that adapter's later
        // changes cannot toggle these views.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        updateEmptyState();
    }

    public void setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
        updateEmptyState();
    }

}
