package items;

import binding.Bindable;

/**
 * A row of the result list: a tyre or a header message.
 */
public abstract class ListItem extends Bindable {
}
