package infolist;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

/**
 * Section title of the filter help list; it sticks to the top while its section scrolls.
 */
public final class InfoHeader extends InfoEntry implements StickyHeader {
    public final int title;

    /**
     * Implementing StickyHeader is what makes the list pin this row.
     */
    public InfoHeader(int title) {
        this.title = title;
    }
}
