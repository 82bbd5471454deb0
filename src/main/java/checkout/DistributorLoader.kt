/*
 * Loads the distributors offered for an item and size, then picks the one whose id matches,
 * optionally requiring support for anonymous ordering. The list request runs on IO and is wrapped
 * by toResult. It is then reduced to a single success or failure.
 */
package checkout

import app.network.ApiResult
import app.network.TyresService
import app.network.toResult
import com.lanvovan.tyre24.network.models.tyres.Distributor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ag.saitow.tyres.android.checkout.exceptions.NoDistributorFoundException

class DistributorLoader(
        private val tyresService: TyresService,
        private val platform: String,
        private val language: String
) : DistributorSource {
    override fun loadDistributor(distributorId: String?, itemId: String, size: String?, anonymousOnly: Boolean): Single<ApiResult<Distributor, Exception>> =
            tyresService.getDistributor(platform, language, itemId, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toResult()
                .map { result ->
                    result.fold(
                        { distributorList ->
                            val selected = if (!anonymousOnly) {
                                // Ids are compared as strings, and a null distributorId never
                                // matches, so the result becomes NoDistributorFoundException.
                                distributorList.firstOrNull { it.distributorId.toString() == distributorId }
                            } else {
                                // the distributor has to support anonymous ordering exactly once in its data list
                                distributorList.filter { it.distributorId.toString() == distributorId }
                                    .firstOrNull { distributor ->
                                        val anonymousData = distributor.dataList.filter { it.name == "is_anonymous" && it.supported }
                                        // For example, two supported is_anonymous entries give a
                                        // size of 2, so the distributor is skipped, the same as
                                        // with none.
                                        anonymousData.size == 1
                                    }
                            }
                            if (selected != null) {
                                ApiResult.Success(selected)
                            } else {
                                ApiResult.Failure(NoDistributorFoundException())
                            }
                        },
                        DistributorFailureMapper
                    )
                }
                .singleOrError()
}
