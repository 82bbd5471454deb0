/*
 * Converts an exception into a failed distributor result, used as the failure branch when folding.
 */
package checkout

import app.network.ApiResult
import com.lanvovan.tyre24.network.models.tyres.Distributor

object DistributorFailureMapper : (Exception) -> ApiResult<Distributor, Exception> {
    override fun invoke(e: Exception): ApiResult<Distributor, Exception> = ApiResult.Failure(e)
}
