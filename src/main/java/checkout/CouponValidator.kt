/*
 * Contract for checking a coupon code, returning the server's answer wrapped as a success or an
 * exception.
 */
package checkout

import app.network.ApiResult
import com.lanvovan.tyre24.network.models.generic.ValidateCouponCodeResponse
import io.reactivex.Observable

interface CouponValidator {
    fun validateCoupon(couponCode: String): Observable<ApiResult<ValidateCouponCodeResponse, Exception>>
}
