/*
 * Carries what a success message needs: order, offers, premium status and savings, shipping cost
 * and currency, plus a pair of an Optional validated coupon and a String.
 */
package app.checkout.model

import com.lanvovan.tyre24.network.models.generic.Order
import com.lanvovan.tyre24.network.models.tyres.Offer
import com.gojuno.koptional.Optional

data class OrderSuccessMessageData(
    val order: Order?,
    val isPremium: Boolean,
    val premiumSavings: Double?,
    val couponCodeData: Pair<Optional<ValidCouponCode>, String>,
    val currencyCode: String,
    val shippingCost: Double,
    val offerList: List<Offer>?,
)
