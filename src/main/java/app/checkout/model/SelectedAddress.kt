/*
 * Pairs a chosen address with its delivery method and whether shipping is neutral.
 */
package app.checkout.model

import com.lanvovan.tyre24.network.models.generic.Address
import app.checkout2.DeliveryMethod

data class SelectedAddress(
    val shippingAddressTypes: DeliveryMethod,
    val address: Address,
    val isNeutralShipping: Boolean,
)
