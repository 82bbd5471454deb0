/*
 * A sticky-header layout manager that turns off predictive item animations and sends
 * scrollToPosition to scrollToPositionWithOffset.
 */
package ag.saitow.tyres.android.search.layout_managers;


import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public final class PushOutTopStickyLayoutManager extends StickyLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void scrollToPosition(int position) {
        // The position is scrolled to the very top, with no offset.
        scrollToPositionWithOffset(position, 0);
    }

    /**
     * The handler is passed to StickyLayoutManager.
     */
    public PushOutTopStickyLayoutManager(StickyHeaderHandler headerHandler) {
        super(headerHandler);
    }
}
