/*
 * Passes each received Order into the view model's shipping cost stream unchanged.
 */
package checkout2

import com.lanvovan.tyre24.network.models.generic.Order

class OrderHandler(
        val viewModel: CheckoutViewModel2
) : (Order) -> Unit {

    override fun invoke(order: Order) {
        viewModel.shippingCost.onNext(order)
    }
}
