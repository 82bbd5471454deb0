/*
 * Lists the reasons a coupon can be refused. Each reason pairs a string resource for its message
 * with a lowercase text key. Unknown covers any other failure.
 */
package app.checkout2

import ag.saitow.tyres.android.R

enum class CouponError(
    val messageResId: Int,
    val key: String,
) {
    NoValidCouponAvailable(R.string.no_valid_coupon_available, "no_valid_coupon_available"),
    UserIdNotMatching(R.string.user_id_not_matching, "user_id_not_matching"),
    PlatformIdNotMatching(R.string.platform_id_not_matching, "platform_id_not_matching"),
    ProductTypeNotMatching(R.string.product_type_not_matching, "product_type_not_matching"),
    CodeExpired(R.string.code_expired, "code_expired"),
    CouponAlreadyUsed(R.string.coupon_already_used, "coupon_already_used"),
    CouponLimitReached(R.string.coupon_limit_reached, "coupon_limit_reached"),
    InvalidAccountStatus(R.string.invalid_account_status, "invalid_account_status"),
    Unknown(R.string.unknown_error, "unknown"),
    ;

    /**
     * The empty companion lets extension functions be declared on CouponError.Companion and called
     * through the type name.
     */
    companion object;
}
