// Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler (the sticky-headers
// library is not served by any registry).
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/**
 * The adapter of a list with sticky headers: its items, in adapter order; those that are
 * StickyHeader are the headers.
 */
public interface StickyHeaderHandler {
    List<?> getItems();
}
