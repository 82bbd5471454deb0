// Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeader (the sticky-headers library is
// not served by any registry).
package com.brandongogetap.stickyheaders.exposed;

/**
 * Marks the list items whose rows stay at the top while the rows under them scroll past.
 */
public interface StickyHeader {
}
