// Stand-in for com.brandongogetap.stickyheaders.StickyLayoutManager (the sticky-headers library is
// not served by any registry).
package com.brandongogetap.stickyheaders;

import android.view.View;
import android.view.ViewGroupOverlay;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

/**
 * A vertical list whose current section header stays at the top: once the header's own row has
 * scrolled up out of sight, a copy of it is drawn over the list's top edge, and the next header
 * pushes that copy out as it arrives.
 */
public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder stickyHolder;
    private int stickyPosition = RecyclerView.NO_POSITION;

    /**
     * Lays out vertically only; the library's constructors also take a Context and can take an
     * orientation.
     */
    public StickyLayoutManager(StickyHeaderHandler headerHandler) {
        super(null);
        this.headerHandler = headerHandler;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        hideStickyHeader();
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The items may have changed: bind the copy again.
        stickyPosition = RecyclerView.NO_POSITION;
        updateStickyHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrolled != 0) {
            updateStickyHeader();
        }
        return scrolled;
    }

    private void updateStickyHeader() {
        List<?> items = headerHandler.getItems();
        int first = findFirstVisibleItemPosition();
        if (recyclerView == null || recyclerView.getAdapter() == null || items == null || first == RecyclerView.NO_POSITION) {
            hideStickyHeader();
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(first, items.size() - 1); i >= 0; i--) {
            if (items.get(i) instanceof StickyHeader) {
                headerPosition = i;
                break;
            }
        }
        View headerRow = headerPosition == RecyclerView.NO_POSITION ? null : findViewByPosition(headerPosition);
        if (headerPosition == RecyclerView.NO_POSITION || (headerRow != null && headerRow.getTop() >= getPaddingTop())) {
            hideStickyHeader();
            return;
        }
        View header = showStickyHeader(headerPosition);
        // The next header visible below pushes the copy up.
        int top = getPaddingTop();
        for (int i = headerPosition + 1; i < items.size() && i <= findLastVisibleItemPosition(); i++) {
            View row = items.get(i) instanceof StickyHeader ? findViewByPosition(i) : null;
            if (row != null) {
                top = Math.min(top, row.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        header.layout(getPaddingLeft(), top, getPaddingLeft() + header.getMeasuredWidth(), top + header.getMeasuredHeight());
    }

    @SuppressWarnings("unchecked")
    private View showStickyHeader(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int viewType = adapter.getItemViewType(position);
        if (stickyHolder != null && stickyHolder.getItemViewType() != viewType) {
            hideStickyHeader();
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.createViewHolder(recyclerView, viewType);
            // The copy is drawn in the list's ViewGroupOverlay, which gives it no touches, whereas
            // the library adds the header view to the list's parent, where it can be tapped.
            overlay().add(stickyHolder.itemView);
        }
        if (position != stickyPosition) {
            adapter.bindViewHolder(stickyHolder, position);
            stickyPosition = position;
        }
        View header = stickyHolder.itemView;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = header.getLayoutParams() != null && header.getLayoutParams().height > 0
                ? View.MeasureSpec.makeMeasureSpec(header.getLayoutParams().height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
        return header;
    }

    private void hideStickyHeader() {
        if (stickyHolder != null && recyclerView != null) {
            overlay().remove(stickyHolder.itemView);
        }
        stickyHolder = null;
        stickyPosition = RecyclerView.NO_POSITION;
    }

    private ViewGroupOverlay overlay() {
        return recyclerView.getOverlay();
    }
}
