package zensalor;

import android.view.View;

/**
 * UI state of one distributor list: the expanded offer, the list position and the paging
 * cursor of the last load.
 */
public final class ListState {
    public int selectedDistributorId;
    public Object selectedOffer;
    public int scrollPosition;
    public int selectedPosition;
    public View anchorView;
    public int offset;
    public int total;
    /**
     * offset and total start at 0 and the cursor at null before any load.
     */
    public String cursor;
}
