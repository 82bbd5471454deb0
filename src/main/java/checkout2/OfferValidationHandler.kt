/*
 * Sorts each validated offer into shared results. Offers with an error code become
 * OrderErrorMetadata in errors. Priced-matching offers with an item id go to validOffers. Any
 * other offer clears allValid, stops loading and signals close. The lists and flag are held by
 * reference, so they accumulate across calls.
 */
package checkout2

import com.lanvovan.tyre24.network.models.generic.OrderErrorMetadata
import com.lanvovan.tyre24.network.models.tyres.Offer
import kotlin.jvm.internal.Ref

class OfferValidationHandler(
        val errors: ArrayList<OrderErrorMetadata>,
        val viewModel: CheckoutViewModel2,
        val validOffers: ArrayList<Offer>,
        val allValid: Ref.BooleanRef
) : (Offer) -> Unit {

    override fun invoke(offer: Offer) {

        val code = offer.errorCode

        if (code != null) {
            val meta = OrderErrorMetadata()
            meta.errorCode = code
            meta.itemId = offer.itemId
            errors.add(meta)
            return
        }

        val id = offer.itemId
        val price = offer.price
        // Only the first order product's piece price is compared. An empty or unset product list
        // sends the offer to the failure branch.
        val selected = viewModel.orderProducts.value?.firstOrNull()

        if (id != null && selected != null && price == selected.piecePrice) {
            validOffers.add(offer)
        } else {
            allValid.element = false
            viewModel.isLoading.onNext(false)
            viewModel.closeSignal.onNext(Unit)
        }
    }
}
