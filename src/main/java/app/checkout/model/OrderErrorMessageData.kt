/*
 * Bundles a failed order with its offers and error metadata; every field may be null, so readers
 * must handle each part being absent.
 */
package app.checkout.model

import com.lanvovan.tyre24.network.models.generic.Order
import com.lanvovan.tyre24.network.models.generic.OrderErrorMetadata
import com.lanvovan.tyre24.network.models.tyres.Offer

data class OrderErrorMessageData(
    val order: Order?,
    val offerList: List<Offer>?,
    val offerMeta: List<OrderErrorMetadata>?,
)
