/*
 * Converts an exception into a failed offer result, used when getOrders folds its results.
 */
package checkout

import app.network.ApiResult
import com.lanvovan.tyre24.network.models.tyres.Offer

object OfferFailureMapper : (Exception) -> ApiResult<Offer, Exception> {
    override fun invoke(e: Exception): ApiResult<Offer, Exception> = ApiResult.Failure(e)
}
