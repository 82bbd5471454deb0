package app.search;

import adapter.Listable;
import items.ListItem;

/**
 * List row that shows a single message resource.
 */
public final class MessageItem extends ListItem implements Listable {
  public final int messageId;

  public MessageItem(int messageId) {
    this.messageId = messageId;
  }
}
