/*
 * Declares the order operations that checkout uses: placing an order, reading premium savings, and
 * requesting order quotes per item.
 */
package checkout

import app.network.ApiResult
import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse
import com.lanvovan.tyre24.network.models.tyres.Distributor
import com.lanvovan.tyre24.network.models.generic.Order
import com.lanvovan.tyre24.network.models.tyres.Offer
import app.product.CartItem
import com.gojuno.koptional.Optional
import app.checkout.model.SelectedAddress
import app.checkout.model.ValidCouponCode
import io.reactivex.Observable
import io.reactivex.Single

interface OrderService {
    /**
     * offerList and itemList are lists, but DefaultOrderService uses only their first elements.
     */
    fun createOrder(
            offerList: List<Offer>,
            itemList: List<CartItem>?,
            selectedAddress: SelectedAddress?,
            orderComment: String?,
            couponState: Optional<ValidCouponCode>?,
            referenceNumber: String?,
            useAnonymousPrice: Boolean?
    ): Observable<ApiResult<Order, Exception>>

    fun fetchPremiumSavings(): Observable<ApiResult<PremiumSavingsResponse, Exception>>

    /**
     * Unlike the other methods, this returns a Single holding a list of per-item results rather
     * than a stream.
     */
    fun getOrders(
            itemList: List<CartItem>?,
            distributor: Distributor?,
            offset: Int?,
            limit: Int?,
            selectedAddress: SelectedAddress?,
            referenceNumber: String?,
            useAnonymousPrice: Boolean
    ): Single<List<ApiResult<Offer, Exception>>>
}
