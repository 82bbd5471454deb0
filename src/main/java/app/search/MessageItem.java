/*
 * A list row carrying a message id; TyreListPresenter.appendTyres inserts these as section headers
 * between tyres.
 */
package app.search;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import items.ListItem;

public final class MessageItem extends ListItem implements StickyHeader {
  public final int messageId;

  public MessageItem(int messageId) {
    this.messageId = messageId;
  }
}
