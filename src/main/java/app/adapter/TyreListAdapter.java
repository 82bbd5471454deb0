/*
 * Feeds a RecyclerView with tyre results and message rows from an observable list. Each row is
 * bound through a data-binding object, and the tyre row layout is adjusted for the device and for
 * whether a manufacturer image exists. onCreateViewHolder inflates one of two layouts by view type
 * and caches views in ItemViewHolder. onBindViewHolder binds the data, then asks the presenter for
 * the next page when binding nears the end, and getItems exposes the same list to the
 * sticky-header handler.
 */
package app.adapter;

import app.search.MessageItem;
import app.search.TyreDetailState;
import app.search.TyreListItem;
import app.search.TyreListPresenter;

import binding.BindingInflater;
import binding.BindingUtil;
import binding.ObservableList;

import items.ListItem;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import app.core.ActivityUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TyreListAdapter extends RecyclerView.Adapter implements StickyHeaderHandler {
    public ObservableList<ListItem> entries;
    public TyreListPresenter presenter;

    public TyreListAdapter(TyreListPresenter presenter, ObservableList<ListItem> entries) {
        this.presenter = presenter;
        this.entries = entries;
    }

    /**
     * Holds the binding and the views looked up once in onCreateViewHolder, so binding does not
     * search the view tree again.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public BindingUtil bindings;
        public ImageView imageView;
        public ConstraintLayout layout;
        public TextView titleView;
        public TextView subtitleView;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final List<?> getItems() {
        return entries;
    }

    @Override
    public final int getItemCount() {
        List<ListItem> items = this.entries;
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is for message rows and 1 for everything else; onCreateViewHolder picks the
        // layout from this value.
        return this.entries.get(position) instanceof MessageItem ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        if (this.entries.get(position) instanceof TyreListItem) {
            TyreDetailState items = ((TyreListItem)this.entries.get(position)).details;
            // Binding variable ids 69 and 83 receive the presenter and the tyre details, and
            // executePendingBindings below pushes them to the views.
            itemViewHolder.bindings.setVariable(69, this.presenter);
            itemViewHolder.bindings.setVariable(83, items);
            ImageView manufacturerView = itemViewHolder.imageView;
            // On tablets only the image size changes, and only when there is no manufacturer
            // image; rows with an image keep their layout as inflated.
            if (ActivityUtils.isTablet(manufacturerView.getContext())) {
                int sideMargin = ActivityUtils.dpToPx(manufacturerView.getContext(), 8);
                int topMargin = ActivityUtils.dpToPx(manufacturerView.getContext(), 12);
                if (items.manufacturerImage == null || items.manufacturerImage.isEmpty()) {
                    // A fixed 72dp square, converted to pixels for the current screen density.
                    manufacturerView.getLayoutParams().height = ActivityUtils.dpToPx(manufacturerView.getContext(), 72);
                    manufacturerView.getLayoutParams().width = ActivityUtils.dpToPx(manufacturerView.getContext(), 72);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)manufacturerView.getLayoutParams();
                    layoutParams.setMargins(sideMargin, topMargin, 0, 0);
                    manufacturerView.requestLayout();
                }
            } else {
                int smallMargin = ActivityUtils.dpToPx(manufacturerView.getContext(), 8);
                int titleMargin = ActivityUtils.dpToPx(manufacturerView.getContext(), 17);
                int largeMargin = ActivityUtils.dpToPx(manufacturerView.getContext(), 24);
                TextView titleView = itemViewHolder.titleView;
                TextView subtitleView = itemViewHolder.subtitleView;
                ConstraintLayout layoutView = itemViewHolder.layout;
                // On phones the start of the title and subtitle is re-anchored on each bind,
                // because a recycled row keeps the constraints applied for its previous item.
                // Without a manufacturer image both start after the view held in imageView;
                // otherwise they start after the view whose id is looked up as manufacturerView in
                // onCreateViewHolder.
                if (items.manufacturerImage == null || items.manufacturerImage.isEmpty()) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(layoutView);
                    constraintSet.connect(2131297353, ConstraintSet.START, 2131296759, ConstraintSet.END);
                    constraintSet.connect(2131297343, ConstraintSet.START, 2131296759, ConstraintSet.END);
                    constraintSet.applyTo(layoutView);
                    ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams)manufacturerView.getLayoutParams();
                    // Without an image the margins around the image view are also set: 24dp at the
                    // start, 8dp at the top and bottom.
                    imageParams.setMargins(largeMargin, smallMargin, 0, smallMargin);
                    ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams)titleView.getLayoutParams();
                    titleParams.setMargins(titleMargin, 0, smallMargin, 0);
                    ConstraintLayout.LayoutParams subtitleParams = (ConstraintLayout.LayoutParams)subtitleView.getLayoutParams();
                    subtitleParams.setMargins(0, 0, largeMargin, 0);
                    manufacturerView.requestLayout();
                    titleView.requestLayout();
                    subtitleView.requestLayout();
                } else {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(layoutView);
                    constraintSet.connect(2131297353, ConstraintSet.START, 2131296760, ConstraintSet.END);
                    constraintSet.connect(2131297343, ConstraintSet.START, 2131296760, ConstraintSet.END);
                    constraintSet.applyTo(layoutView);
                    ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams)titleView.getLayoutParams();
                    titleParams.setMargins(titleMargin, 0, smallMargin, 0);
                    ConstraintLayout.LayoutParams subtitleParams = (ConstraintLayout.LayoutParams)subtitleView.getLayoutParams();
                    subtitleParams.setMargins(0, 0, largeMargin, 0);
                    titleView.requestLayout();
                    subtitleView.requestLayout();
                }
            }
        } else {
            // Any entry that is not a TyreListItem is cast to MessageItem, so the list must hold
            // only these two kinds.
            MessageItem messageItem = (MessageItem)this.entries.get(position);
            itemViewHolder.bindings.setVariable(45, messageItem);
        }
        // Applies the bindings now instead of on the next frame, so the row already shows this
        // item's data when it is measured.
        itemViewHolder.bindings.executePendingBindings();
        // Starts loading the next page when fewer than five rows remain. With 20 presenter items,
        // binding position 16 gives 21 > 20 and calls loadPage(pageIndex + 1), unless a load is
        // already running or items has reached maxResults. The position counts entries, while the
        // size counts presenter.items.
        if (position + 5 > this.presenter.items.size()) { // prefetching
            if (!this.presenter.loadingState.value && this.presenter.items.size() < this.presenter.maxResults) {
                TyreListPresenter tyreListPresenter = this.presenter;
                tyreListPresenter.loadPage(this.presenter.pageIndex + 1);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Resource id of the ConstraintLayout that the phone branch edits with ConstraintSet.
        int containerId = 2131296495;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131493070, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(2131493071, parent, false);
        }
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        itemViewHolder.bindings = BindingInflater.bind(view);
        itemViewHolder.imageView = (ImageView)view.findViewById(2131296759);
        ImageView manufacturerView = (ImageView)view.findViewById(2131296760);
        itemViewHolder.layout = (ConstraintLayout)view.findViewById(containerId);
        itemViewHolder.titleView = (TextView)view.findViewById(2131297353);
        itemViewHolder.subtitleView = (TextView)view.findViewById(2131297343);
        return itemViewHolder;
    }
}
