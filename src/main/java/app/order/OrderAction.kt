package app.order

import android.os.Bundle

/**
 * An action of the order flow, named for the analytics, with its extra data if any.
 */
interface OrderAction {
    val name: String
    /**
     * This is null when the action carries no extra data.
     */
    val extras: Bundle?
}
