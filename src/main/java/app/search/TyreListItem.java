/*
 * A list row that carries the detail state of one tyre.
 */
package app.search;

import items.ListItem;

public final class TyreListItem extends ListItem {
    public TyreDetailState details;
}
