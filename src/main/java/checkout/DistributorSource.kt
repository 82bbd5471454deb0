/*
 * Contract for looking up one distributor by id for an item and size, returned as a single result.
 */
package checkout

import app.network.ApiResult
import com.lanvovan.tyre24.network.models.tyres.Distributor
import io.reactivex.Single

interface DistributorSource {
    fun loadDistributor(distributorId: String?, itemId: String, size: String?, anonymousOnly: Boolean): Single<ApiResult<Distributor, Exception>>
}
