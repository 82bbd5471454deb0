/*
 * Describes one shipping option by id, cost and an optional delivery-time text.
 */
package app.checkout.model

data class ShippingMethodInformation(
    val id: Int,
    val estimatedDeliveryTime: String?,
    val shippingCost: Double,
)
