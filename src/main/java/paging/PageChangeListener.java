package paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns the scrolling of a list with a linear layout into page changes: when the list comes to
 * rest, the first completely visible item is the selected page.
 */
public abstract class PageChangeListener extends RecyclerView.OnScrollListener {
    /**
     * -1 matches no position, so the first time the list comes to rest always reports a page.
     */
    private int current = -1;

    public abstract void onPageSelected(int position);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        // This throws unless the list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // NO_POSITION, when no item fits completely, is not reported, and neither is the same page
        // again.
        if (position != RecyclerView.NO_POSITION && position != current) {
            current = position;
            onPageSelected(position);
        }
    }
}
