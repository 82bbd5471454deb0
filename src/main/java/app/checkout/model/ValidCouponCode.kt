/*
 * A coupon's code with its value and the currency that value is in.
 */
package app.checkout.model

data class ValidCouponCode(
    val value: Double,
    val currencyCode: String,
    val code: String,
)
