/*
 * Holds three yes/no flags about an order's marketplace, stock and account type.
 */
package app.checkout.model

data class HandlingFeeDataModel(
    val isMarketplaceOrder: Boolean,
    val isOwnStock: Boolean,
    val isPremiumAccount: Boolean,
)
