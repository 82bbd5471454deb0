/*
 * Defines an order action named "perform_order" that carries no extras bundle.
 */
package app.order

import android.os.Bundle

class PerformOrderAction : OrderAction {
    override val name: String = "perform_order"
    override val extras: Bundle? = null
}
