/*
 * Sends orders and order quotes to the tyre service, and fetches premium savings. createOrder
 * combines the first cart item, the first offer, the chosen address, the comment, the reference
 * and the coupon into one OrderBody and posts it. getOrders sends one quote request per cart item
 * and gathers each outcome into a list. The selected delivery method decides how the address is
 * sent: Invoice and Delivery send only a flag, while Manual sends the address fields themselves.
 * Every call ends in toResult, so callers receive ApiResult values.
 */
package checkout

import app.network.ApiResult
import app.network.TyresService
import app.network.toResult
import app.product.CartItem
import app.checkout2.DeliveryMethod
import com.gojuno.koptional.Optional
import app.checkout.model.SelectedAddress
import app.checkout.model.ValidCouponCode
import com.lanvovan.tyre24.network.models.generic.Order
import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse
import com.lanvovan.tyre24.network.models.tyres.Distributor
import com.lanvovan.tyre24.network.models.tyres.GetOrderResponse
import com.lanvovan.tyre24.network.models.tyres.Offer
import com.lanvovan.tyre24.network.models.tyres.OrderBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class DefaultOrderService(
        private val tyresService: TyresService,
        private val platform: String,
        private val language: String
) : OrderService {
    override fun createOrder(
            offerList: List<Offer>,
            itemList: List<CartItem>?,
            selectedAddress: SelectedAddress?,
            orderComment: String?,
            couponState: Optional<ValidCouponCode>?,
            referenceNumber: String?,
            useAnonymousPrice: Boolean?
    ): Observable<ApiResult<Order, Exception>> {
        val orderBody = OrderBody().apply {
            // Only the Manual branch yields an address, so the shipping fields below stay null for
            // Invoice and Delivery. A null or unknown method sets no flag and leaves
            // useAlternateShippingAddress at OrderBody's default.
            val address = when (selectedAddress?.shippingAddressTypes) {
                DeliveryMethod.Invoice -> {
                    useAlternateShippingAddress = "0"
                    null
                }
                DeliveryMethod.Delivery -> {
                    useAlternateShippingAddress = "1"
                    null
                }
                DeliveryMethod.Manual -> {
                    val selected = selectedAddress
                    useAlternateShippingAddress = null
                    selected
                }
                else -> null
            }
            // True exactly when the Manual branch above returned a non-null address.
            val manual = address?.shippingAddressTypes == DeliveryMethod.Manual
            // itemId stays null without an item: the kind letter and the id, e.g. "S123".
            this.itemId = itemList?.firstOrNull()?.let { item -> "${item.tyreKind}${item.id}" }
            // Only the first cart item is ordered; with no items, quantity falls back to 0.
            quantity = itemList?.firstOrNull()?.quantity ?: 0
            // offerList must not be empty, or this throws before any request is made.
            offerType = offerList[0]
            this.orderComment = orderComment
            this.referenceNumber = referenceNumber
            shippingName = address?.address?.name1
            shippingAddress = address?.address?.street
            shippingPostcode = address?.address?.postCode
            shippingCity = address?.address?.city
            // shippingNeutral is "1" or "0" only for manual addresses and null otherwise, so the
            // neutral-shipping choice is sent only together with explicit address fields.
            shippingNeutral = if (manual) {
                if (address?.isNeutralShipping == true) "1" else "0"
            } else null
            this.useAnonymousPrice = useAnonymousPrice
            // A None or null coupon state sends no coupon code.
            couponCode = couponState?.toNullable()?.code
        }

        return tyresService.createOrder(platform, language, orderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toResult()
    }

    override fun fetchPremiumSavings(): Observable<ApiResult<PremiumSavingsResponse, Exception>> {
        return tyresService.fetchPremiumSavings(platform, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toResult()
    }

    override fun getOrders(
            itemList: List<CartItem>?,
            distributor: Distributor?,
            offset: Int?,
            limit: Int?,
            selectedAddress: SelectedAddress?,
            referenceNumber: String?,
            useAnonymousPrice: Boolean
    ): Single<List<ApiResult<Offer, Exception>>> {
        // Holds one request per cart item; a null or empty itemList leaves it empty, and the
        // result is then an empty list.
        val calls = mutableListOf<Observable<Response<GetOrderResponse>>>()

        itemList?.forEach { item ->
            val deliveryAddressUse = when (selectedAddress?.shippingAddressTypes) {
                // Maps the delivery method to the deliveryAddressUse argument: Invoice gives 0,
                // Delivery gives 1, and Manual or no method gives null.
                DeliveryMethod.Invoice -> 0
                DeliveryMethod.Delivery -> 1
                DeliveryMethod.Manual -> {
                    null
                }
                else -> null
            }
            // Manual gates the five address arguments below; other methods send them as null.
            val manual = selectedAddress?.shippingAddressTypes == DeliveryMethod.Manual

            // Null limit, offset or distributor id are sent as the string "null".
            calls.add(tyresService.getOrder(platform, language,
                    "${item.tyreKind}${item.id}", item.quantity, limit.toString(),
                    if (manual) {
                        selectedAddress?.address?.name1
                    } else null,
                    if (manual) {
                        selectedAddress?.address?.street
                    } else null,
                    if (manual) {
                        selectedAddress?.address?.postCode
                    } else null,
                    if (manual) {
                        selectedAddress?.address?.city
                    } else null,
                    if (manual) {
                        if (selectedAddress?.isNeutralShipping == true) "1" else "0"
                    } else null,
                    null,
                    null,
                    distributor?.distributorId.toString(),
                    offset.toString(),
                    referenceNumber,
                    item.tyreKind,
                    null,
                    null,
                    deliveryAddressUse,
                    if (useAnonymousPrice) 1 else 0))
        }

        // flatMap does not guarantee that results follow itemList order, and toList emits the
        // whole list once, after every request has finished.
        return Observable.fromIterable(calls)
                .flatMap { it }
                .toResult()
                .map { result ->
                    result.fold(
                        { response -> ApiResult.Success(response.offerType ?: Offer()) },
                        OfferFailureMapper
                    )
                }
                .toList()
    }
}
