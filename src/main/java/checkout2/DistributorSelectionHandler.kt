/*
 * Publishes the distributor before firing the reload trigger, so the distributor is emitted ahead
 * of the reload signal.
 */
package checkout2

import com.lanvovan.tyre24.network.models.tyres.Distributor

class DistributorSelectionHandler(
        val viewModel: CheckoutViewModel2
) : (Distributor) -> Unit {

    override fun invoke(distributor: Distributor) {
        viewModel.distributor.onNext(distributor)
        viewModel.reloadTrigger.onNext(Unit)
    }
}
