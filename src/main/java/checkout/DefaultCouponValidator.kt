/*
 * Validates a coupon code by calling the tyre service with the fixed platform and language. The
 * request runs on the IO scheduler and its result is delivered on the Android main thread.
 */
package checkout

import app.network.ApiResult
import app.network.TyresService
import app.network.toResult
import com.lanvovan.tyre24.network.models.generic.ValidateCouponCodeResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultCouponValidator(
        private val tyresService: TyresService,
        private val platform: String,
        private val language: String
) : CouponValidator {
    /**
     * toResult comes after the thread switch, so the wrapped result is delivered on the main
     * thread.
     */
    override fun validateCoupon(couponCode: String): Observable<ApiResult<ValidateCouponCodeResponse, Exception>> =
            tyresService.validateCoupon(platform, language, couponCode, "R")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toResult()
}
