/*
 * Pushes a chosen distributor's details into the checkout view model: it resets validation, then
 * sets the title, the flag subtitle and the distributor.
 */
package checkout2

import com.lanvovan.tyre24.network.models.tyres.Distributor

class DistributorDetailsHandler(
        val viewModel: CheckoutViewModel2) : (Distributor) -> Unit {

    override fun invoke(distributor: Distributor) {

        // Sends a null second value here, while FailureHandler sends true.
        viewModel.validationResult.onNext(Pair(false, null))
        viewModel.title.onNext(distributor.name)
        // The subtitle is the country code with a "flagge_" prefix, so "DE" gives "flagge_DE".
        viewModel.subtitle.onNext("flagge_" + distributor.countryCode)
        viewModel.distributor.onNext(distributor)
    }
}
