package filteritems;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import listitems.FilterItem;

/**
 * Title row of a section of the distributor filter sheet; it sticks to the top while its section
 * scrolls.
 */
public final class SectionHeader extends FilterItem implements StickyHeader {
    public final int title;

    /**
     * Implementing StickyHeader is what makes the list pin this row.
     */
    public SectionHeader(int title) {
        this.title = title;
    }
}
