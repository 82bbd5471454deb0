/*
 * Drives a checkout screen through RxJava subjects. Setter and callback methods push values into
 * input subjects, pipelines built in init combine them with repository streams, and results land
 * in output subjects the UI observes. Cart totals, shipping charges and analytics come from a zip
 * of the parcelable, the product selection, two UI flags and the handling-fee setting. Distributor
 * lookups start only after the terms flag has been set. requestReset then validates the offers and
 * hands a fully valid basket to order creation. Every subscription lives in one
 * CompositeDisposable that onCleared clears.
 */
package checkout2

import androidx.lifecycle.ViewModel
import app.analytics.CompositeTracker
import app.analytics2.TrackingEvent
import app.product.CartItem
import app.checkout.CheckoutParcelable
import app.checkout.TyresCheckoutType
import app.checkout.model.HandlingFeeDataModel
import app.checkout.model.OrderErrorMessageData
import app.checkout.model.OrderSuccessMessageData
import app.checkout.model.SelectedAddress
import app.checkout.model.ValidCouponCode
import app.checkout.shipping.CooperationChecker
import app.checkout.shipping.LoadState
import app.network.ApiResult
import cooperation.CooperationState
import checkout.AddressSource
import checkout.DistributorSource
import checkout.OrderService
import com.lanvovan.tyre24.network.models.generic.Order
import com.lanvovan.tyre24.network.models.generic.OrderErrorMetadata
import com.lanvovan.tyre24.network.models.tyres.Distributor
import com.lanvovan.tyre24.network.models.tyres.Offer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import formatting.PriceFormatter
import kotlin.jvm.internal.Ref
import user.UserRepository

/**
 * Implements OfferView and OfferViewModelHolder by forwarding each callback into a subject, so
 * view events enter the same pipelines as the public setters.
 */
class CheckoutViewModel2(
    userRepository: UserRepository,
    distributorRepository: DistributorSource,
    shippingAddressRepository: AddressSource,
    orderRepository: OrderService,
    analyticsProvider: CompositeTracker
) : ViewModel(), OfferView, OfferViewModelHolder {

    /**
     * Starts as Initial and is moved to None after each distributor result from the stored-address
     * pipeline.
     */
    val loadState: BehaviorSubject<LoadState> = BehaviorSubject.createDefault(LoadState.Initial)

    val cartProducts: BehaviorSubject<List<CartItem>> = BehaviorSubject.create()

    val orderProducts: BehaviorSubject<List<CartItem>> = BehaviorSubject.create()

    val checkoutParcelable: BehaviorSubject<CheckoutParcelable> = BehaviorSubject.create()

    val confirmationVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val title: BehaviorSubject<String> = BehaviorSubject.create()

    val subtitle: BehaviorSubject<String> = BehaviorSubject.create()

    val totalQuantity: BehaviorSubject<Int> = BehaviorSubject.create()

    val priceText: BehaviorSubject<String> = BehaviorSubject.create()

    val shippingText: BehaviorSubject<String> = BehaviorSubject.create()

    val shippingPrice: BehaviorSubject<Double> = BehaviorSubject.create()

    val distributor: BehaviorSubject<Distributor> = BehaviorSubject.create()

    val selectedShippingMethodId: BehaviorSubject<Int> = BehaviorSubject.create()

    val shippingMethod: BehaviorSubject<Pair<Int, Double>> = BehaviorSubject.create()

    val savedAddress: BehaviorSubject<SelectedAddress> = BehaviorSubject.create()

    val pendingAddress: BehaviorSubject<SelectedAddress> = BehaviorSubject.create()

    val backRequest: PublishSubject<Unit> = PublishSubject.create()

    val closeRequest: PublishSubject<Unit> = PublishSubject.create()

    val addressUpdate: BehaviorSubject<SelectedAddress> = BehaviorSubject.create()

    val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Receives true paired with null each time the stored-address lookup is about to run, before
     * its request is made.
     */
    val validationResult: BehaviorSubject<Pair<Boolean, Boolean?>> = BehaviorSubject.create()

    val lastError: BehaviorSubject<Exception> = BehaviorSubject.create()

    val deliveryTermsPair: BehaviorSubject<Pair<String, String>> = BehaviorSubject.create()

    val shippingPriceText: BehaviorSubject<String> = BehaviorSubject.create()

    val accountActive: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val accountApproved: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Pairs the handling-fee visibility current when a new discount arrives with that discount;
     * combined with shippingCost to build the order result message.
     */
    val priceResult: BehaviorSubject<Pair<Boolean, Optional<Double>>> = BehaviorSubject.create()

    val orderSuccess: BehaviorSubject<OrderSuccessMessageData> = BehaviorSubject.create()

    val orderError: BehaviorSubject<OrderErrorMessageData> = BehaviorSubject.create()

    val orderCompleted: BehaviorSubject<Unit> = BehaviorSubject.create()

    /**
     * Starts true and is recomputed whenever the cooperation restriction, the product filter or
     * the order products change.
     */
    val isValid: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    val cooperationCode: BehaviorSubject<Int> = BehaviorSubject.create()

    val productFilter: BehaviorSubject<Optional<Regex>> = BehaviorSubject.create()

    val cooperationRestricted: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val isTermsAccepted: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val shippingCostState: BehaviorSubject<Pair<Boolean, Double>> = BehaviorSubject.create()

    val shippingTermsPair: BehaviorSubject<Pair<String, String>> = BehaviorSubject.create()

    val submitEnabledState: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val reloadTrigger: PublishSubject<Unit> = PublishSubject.create()

    val submitTrigger: PublishSubject<Unit> = PublishSubject.create()

    val closeSignal: PublishSubject<Unit> = PublishSubject.create()

    val shippingParcelable: PublishSubject<CheckoutParcelable> = PublishSubject.create()

    val initialSelection: PublishSubject<List<CartItem>> = PublishSubject.create()

    val selectedProducts: PublishSubject<List<CartItem>> = PublishSubject.create()

    val quantity: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * The id of the distributor whose offer is ordered; with the anonymous flag in termsAccepted
     * it selects the distributor among those the server lists for the item and quantity.
     */
    var distributorId: String? = null

    /**
     * A PublishSubject, so a value sent before a pipeline subscribes is lost and is not replayed
     * to later subscribers.
     */
    val termsAccepted: PublishSubject<Boolean> = PublishSubject.create()

    val selectedAddress: BehaviorSubject<SelectedAddress> = BehaviorSubject.create()

    val newAddress: BehaviorSubject<SelectedAddress> = BehaviorSubject.create()

    val shippingMethodId: BehaviorSubject<Int> = BehaviorSubject.create()

    val shippingMethodSelection: BehaviorSubject<Pair<Int, Double>> = BehaviorSubject.create()

    val remark: BehaviorSubject<String> = BehaviorSubject.create()

    val isFormValid: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val isSubmitEnabled: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val couponCode: BehaviorSubject<Pair<Optional<ValidCouponCode>, String>> = BehaviorSubject.create()

    /**
     * A BehaviorSubject, so a subscriber added later would receive the last reset request again at
     * once.
     */
    val resetRequest: BehaviorSubject<Unit> = BehaviorSubject.create()

    val termsType: BehaviorSubject<String> = BehaviorSubject.create()

    val termsRequest: BehaviorSubject<Unit> = BehaviorSubject.create()

    val startRequest: BehaviorSubject<Unit> = BehaviorSubject.create()

    val optionalTotal: BehaviorSubject<Double> = BehaviorSubject.create()

    val discountValue: BehaviorSubject<Optional<Double>> = BehaviorSubject.create()

    val handlingFeeVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val checkoutBasket: BehaviorSubject<List<Offer>> = BehaviorSubject.create()

    val selectedShippingAddress: BehaviorSubject<Unit> = BehaviorSubject.create()

    val shippingCost: BehaviorSubject<Order> = BehaviorSubject.create()

    val offersList: BehaviorSubject<List<Offer>> = BehaviorSubject.create()

    /**
     * Holds every subscription created in init; onCleared clears it so no pipeline outlives the
     * ViewModel.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Written only by the shipping method pipeline, which copies the currency of the last cart
     * item; it stays empty until a shipping method is chosen with a non-empty cart.
     */
    var currencyCode: String = ""

    val cooperationChecker = CooperationChecker()

    val shippingFeeTexts: BehaviorSubject<Pair<String, String>> = BehaviorSubject.create()

    init {
        val selectedCoupon = BehaviorSubject.create<Optional<ValidCouponCode>>()
        val formValidState = BehaviorSubject.create<Boolean>()

        // Each mirror subscription copies a repository or input stream into a subject so later
        // code can read the latest value through .value.
        subscriptions.add(userRepository.observeAccountActive().subscribe(accountActive::onNext))
        subscriptions.add(userRepository.observeAccountApproved().subscribe(accountApproved::onNext))
        subscriptions.add(couponCode.map { it.first }.subscribe(selectedCoupon::onNext))
        subscriptions.add(initialSelection.subscribe(cartProducts::onNext))
        subscriptions.add(selectedProducts.subscribe(orderProducts::onNext))
        subscriptions.add(shippingParcelable.subscribe(checkoutParcelable::onNext))
        isFormValid.subscribe(formValidState::onNext).addTo(subscriptions)
        isSubmitEnabled.subscribe(submitEnabledState::onNext).addTo(subscriptions)

        // Recalculates totals and shipping costs once every input of the checkout has arrived
        Observables.zip(
            shippingParcelable,
            initialSelection,
            isFormValid,
            isSubmitEnabled,
            userRepository.observeShowHandlingFee()
        ) { parcelable, products, formValid, submitEnabled, showHandlingFee ->
            Triple(parcelable, products, HandlingFeeDataModel(formValid, submitEnabled, showHandlingFee))
        }
            .subscribe { (parcelable, products, flags) ->
                handlingFeeVisible.onNext(flags.isPremiumAccount)
                // Counts list entries, not pieces: two cart lines with quantity 4 each give 2.
                totalQuantity.onNext(products.size)
                // Sums piece price times quantity, e.g. 50.0 × 4 plus 20.0 × 1 gives 220.0.
                var total = 0.0
                for (item in products) {
                    total += item.piecePrice * item.quantity
                }
                // A when used as a value must be exhaustive, so this compiles only while
                // TyresCheckoutType is the sole case the compiler accepts for CheckoutParcelable.
                val conditions = when (parcelable) {
                    is TyresCheckoutType -> parcelable.platformCheckoutValues
                }
                // Shipping is only charged below the free shipping threshold, and never for
                // marketplace orders or own stock.
                val chargeShipping = !flags.isMarketplaceOrder && !flags.isOwnStock && total < conditions.limit
                // With limit 300.0 and price 5.9, a total of 220.0 with both flags false costs
                // 5.9; a total of 300.0 costs 0.0.
                val shippingCostValue = if (chargeShipping) conditions.price else 0.0
                // With an empty product list only handlingFeeVisible and a quantity of 0 are
                // emitted; totals, texts and analytics are skipped.
                val firstItem = products.firstOrNull()
                if (firstItem != null) {
                    // The surcharge is used only when shipping is charged. Fee texts are emitted
                    // only if the shipping cost or surcharge is non-zero, so a free order leaves
                    // shippingFeeTexts at its earlier value, or empty.
                    val handlingFee = if (chargeShipping) conditions.surcharge else null
                    if (handlingFee != null) {
                        if (shippingCostValue != 0.0 || handlingFee != 0.0) {
                            shippingFeeTexts.onNext(
                                PriceFormatter.format(shippingCostValue, firstItem.currencyCode) to
                                    PriceFormatter.format(handlingFee, firstItem.currencyCode)
                            )
                        }
                    }
                    optionalTotal.onNext(total)
                    priceText.onNext(PriceFormatter.format(total, firstItem.currencyCode))
                    shippingCostState.onNext(flags.isPremiumAccount to shippingCostValue)
                    shippingPrice.onNext(shippingCostValue)
                    shippingText.onNext(PriceFormatter.format(shippingCostValue, firstItem.currencyCode))
                    // Sends an analytics event on every zip emission that has at least one
                    // product, using the first item's currency.
                    analyticsProvider.trackEvent(TrackingEvent(total, firstItem.currencyCode))
                }
            }
            .addTo(subscriptions)

        // Re-emits the current quantity so the dependent streams are evaluated again
        startRequest
            .subscribe {
                // Sends quantity again so the combineLatest pipelines re-run; if no quantity was
                // ever set, 0 is sent.
                quantity.onNext(quantity.value ?: 0)
            }
            .addTo(subscriptions)

        // combineLatest emits nothing until every source has produced a value. termsAccepted is a
        // PublishSubject, so no lookup runs until setTermsAccepted has been called at least once
        // after construction. The distributor is looked up again for every address.
        Observables.combineLatest(
            quantity,
            initialSelection,
            shippingAddressRepository.getShippingAddress(),
            termsAccepted
        ) { qty, products, address, accepted ->
            Triple(qty to accepted, products, address)
        }
            .doOnNext { validationResult.onNext(true to null) }
            .flatMapSingle { (selection, products, address) ->
                val item = products.first()
                // Records the address as JSON on the Crashlytics key ADDRESS before each lookup,
                // so a later crash report carries the last address used.
                FirebaseCrashlytics.getInstance().setCustomKey("ADDRESS", Gson().toJson(address.address))
                // Expects at least one product, since first() throws on an empty list. The item
                // key joins tyreKind and id, the quantity is passed as text, and distributorId may
                // still be null.
                distributorRepository.loadDistributor(
                    distributorId,
                    item.tyreKind + item.id,
                    selection.first.toString(),
                    selection.second
                )
            }
            .subscribe { result ->
                result.handle(DistributorDetailsHandler(this), ErrorHandler(this))
                // Runs after the handlers, so observers see the distributor or error before
                // loading ends.
                loadState.onNext(LoadState.None)
            }
            .addTo(subscriptions)

        // This pipeline uses the address picked in the UI rather than the stored one.
        Observables.combineLatest(
            quantity,
            initialSelection,
            selectedAddress,
            termsAccepted
        ) { qty, products, address, accepted ->
            Triple(qty to accepted, products, address)
        }
            .distinctUntilChanged()
            .doOnNext { isLoading.onNext(true) }
            .flatMapSingle { (selection, products, address) ->
                val item = products.first()
                // Same lookup as the stored-address pipeline. Because both share quantity,
                // initialSelection and termsAccepted, one change to any of these can start two
                // requests once selectedAddress has a value.
                FirebaseCrashlytics.getInstance().setCustomKey("ADDRESS", Gson().toJson(address.address))
                distributorRepository.loadDistributor(
                    distributorId,
                    item.tyreKind + item.id,
                    selection.first.toString(),
                    selection.second
                )
            }
            .subscribe { result ->
                isLoading.onNext(false)
                // isLoading is cleared before the handlers run, so resetRequest and reloadTrigger
                // are accepted again as soon as the result is dispatched.
                result.handle(DistributorDetailsHandler(this), ErrorHandler(this))
            }
            .addTo(subscriptions)

        // savedAddress has two writers, the stored address and the UI selection below; whichever
        // emits last is used for orders.
        shippingAddressRepository.getShippingAddress().subscribe(savedAddress::onNext).addTo(subscriptions)

        selectedAddress.subscribe(savedAddress::onNext).addTo(subscriptions)

        // Reload requests made while loading are dropped. isLoading starts false, so
        // withLatestFrom has a value from the start.
        reloadTrigger
            .withLatestFrom(isLoading)
            .filter { !it.second }
            .subscribe { confirmationVisible.onNext(true) }
            .addTo(subscriptions)

        closeSignal
            .subscribe { confirmationVisible.onNext(false) }
            .addTo(subscriptions)

        shippingMethodId
            .subscribe { selectedShippingMethodId.onNext(it) }
            .addTo(subscriptions)

        // Multiplies the per-piece price of the method by the cart quantities, e.g. price 4.5 with
        // quantities 4 and 2 gives 27.0. With no cart yet the price is 0.0 and currencyCode keeps
        // its previous value.
        shippingMethodSelection
            .map { method ->
                val products = cartProducts.value
                var price = 0.0
                if (products != null) {
                    for (item in products) {
                        price += method.second * item.quantity
                        currencyCode = item.currencyCode
                    }
                }
                method to price
            }
            .subscribe { (method, price) ->
                shippingPriceText.onNext(PriceFormatter.format(price, currencyCode))
                // Stores the whole pair; its first value is sent as the method in getOrders and
                // its second as the per-piece price in the order analytics event.
                shippingMethod.onNext(method)
            }
            .addTo(subscriptions)

        newAddress
            .subscribe { pendingAddress.onNext(it) }
            .addTo(subscriptions)

        // Each requestReset fetches premium savings. flatMap keeps earlier fetches running, so
        // results of overlapping requests can arrive in any order.
        selectedShippingAddress
            .flatMap { orderRepository.fetchPremiumSavings() }
            .subscribe { result ->
                result.handle(PremiumSavingsHandler(this), PremiumSavingsErrorHandler(this))
            }
            .addTo(subscriptions)

        // A reset is ignored while loading. Otherwise loading is set before the request, so a
        // second tap during validation is filtered out.
        resetRequest
            .filter { !(isLoading.value ?: false) }
            .doOnNext { isLoading.onNext(true) }
            .flatMapSingle {
                // This reads the current values of the subjects at the moment of the request. Any
                // subject that has not emitted yet is passed as null. The shipping method goes in
                // the offset slot and the payment method (selectedShippingMethodId) in the limit
                // slot.
                orderRepository.getOrders(
                    orderProducts.value,
                    distributor.value,
                    shippingMethod.value?.first,
                    selectedShippingMethodId.value,
                    savedAddress.value,
                    orderProducts.value?.firstOrNull()?.referenceNumber,
                    isTermsAccepted.value == true
                )
            }
            .subscribe { results ->
                val offers = ArrayList<Offer>()
                // The handler receives these containers and fills them. It gets the flag as a
                // Ref.BooleanRef so it can clear it from inside its own code.
                val errors = ArrayList<OrderErrorMetadata>()
                val allValid = Ref.BooleanRef().apply { element = true }
                var success = true
                // Each failed offer sets lastError and clears loading. The order goes on to
                // placement only when every offer succeeded and kept its price.
                for (result in results) {
                    // Results are handled in list order; successes add offers or errors, failures
                    // only mark the batch as failed.
                    when (result) {
                        is ApiResult.Success -> OfferValidationHandler(errors, this, offers, allValid).invoke(result.value)
                        is ApiResult.Failure -> {
                            success = false
                            isLoading.onNext(false)
                            lastError.onNext(result.error)
                        }
                    }
                }
                // Any offer that cleared the flag stops placement even when no error metadata was
                // collected.
                if (!allValid.element) success = false
                // Collected offer errors are shown in one message and loading is cleared.
                if (errors.isNotEmpty()) {
                    success = false
                    isLoading.onNext(false)
                    orderError.onNext(OrderErrorMessageData(null, null, errors))
                }
                // Only here does the flow continue to order creation; on success isLoading stays
                // true until the order result arrives.
                if (success) {
                    checkoutBasket.onNext(offers)
                }
            }
            .addTo(subscriptions)

        // Keeps the basket in offersList so the success or error message built later can include
        // it.
        checkoutBasket
            .doOnNext { offersList.onNext(it) }
            .flatMap { offers ->
                val articleNumber = orderProducts.value?.firstOrNull()?.referenceNumber
                val products = orderProducts.value
                orderRepository.createOrder(
                    offers,
                    products,
                    savedAddress.value,
                    remark.value,
                    couponCode.value?.first,
                    articleNumber,
                    isTermsAccepted.value
                )
            }
            .map { result ->
                if (result is ApiResult.Success) {
                    // An order analytics event is sent only when the order id, total, shipping
                    // method and payment method id are all known.
                    val orderId = result.value.orderId
                    val total = optionalTotal.value
                    val method = shippingMethod.value
                    val methodId = selectedShippingMethodId.value
                    if (orderId != null && total != null && method != null && methodId != null) {
                        analyticsProvider.trackEvent(
                            TrackingEvent(total, currencyCode, method.second, method.first, methodId, orderId)
                        )
                    }
                }
                // The result is passed through unchanged; the map exists only to send the
                // analytics event first.
                result
            }
            .subscribe { result ->
                result.handle(OrderHandler(this), ErrorHandler(this))
                // Ends the loading that requestReset started, after the order or error handler has
                // run.
                isLoading.onNext(false)
            }
            .addTo(subscriptions)

        // Maps a terms key to the distributor's text: termsOfDelivery gives deliveryTerms,
        // termsAndConditions gives orderTerms, any other key or missing text gives an empty
        // string. Requests made before a distributor is known are dropped.
        termsType
            .withLatestFrom(distributor) { type, distributorValue ->
                var terms = ""
                if (type == "termsOfDelivery") {
                    terms = distributorValue.deliveryTerms ?: ""
                } else if (type == "termsAndConditions") {
                    terms = distributorValue.orderTerms ?: ""
                }
                type to terms
            }
            .subscribe(deliveryTermsPair::onNext)
            .addTo(subscriptions)

        // Answers a terms request with the latest shipping and surcharge texts. Nothing is emitted
        // until the cart pipeline has produced fee texts.
        termsRequest
            .withLatestFrom(shippingFeeTexts)
            .map { it.second }
            .subscribe(shippingTermsPair::onNext)
            .addTo(subscriptions)

        // Repeated equal discounts are skipped. Visibility defaults to false when
        // handlingFeeVisible has not emitted.
        discountValue
            .distinctUntilChanged()
            .map { (handlingFeeVisible.value ?: false) to it }
            .subscribe { priceResult.onNext(it) }
            .addTo(subscriptions)

        // Emits again whenever either input changes once both have values, so a new discount after
        // an order can repeat the result message.
        Observables.combineLatest(priceResult, shippingCost)
            .map { (price, order) ->
                val (showHandlingFee, discount) = price
                // orderStatus decides between a success message and an error message; exactly one
                // side of the pair is non-null.
                if (order.orderStatus) {
                    OrderSuccessMessageData(
                        order,
                        showHandlingFee,
                        discount.toNullable(),
                        couponCode.value ?: (None to ""),
                        currencyCode,
                        shippingPrice.value ?: 0.0,
                        offersList.value
                    ) to null
                } else {
                    null to OrderErrorMessageData(order, offersList.value, null)
                }
            }
            .subscribe { (success, error) ->
                if (success != null) {
                    orderSuccess.onNext(success)
                }
                if (error != null) {
                    orderError.onNext(error)
                }
            }
            .addTo(subscriptions)

        // zip with take(1) evaluates only the first triple. A cooperation state is used only when
        // the distributor lists a supported is_my_cooperation entry and cooperation is not
        // disabled.
        Observables.zip(
            userRepository.observeCooperationId(),
            userRepository.observeCooperationDisabled(),
            distributor
        ) { cooperationId, cooperationDisabled, distributorValue ->
            if (distributorValue.dataList.any { it.name == "is_my_cooperation" && it.supported } && !cooperationDisabled) {
                CooperationState.fromId(cooperationId)
            } else {
                CooperationState.NoCooperation
            }
        }
            .take(1)
            .subscribe { state ->
                state.code?.let { cooperationCode.onNext(it) }
            }
            .addTo(subscriptions)

        // Every cooperation id change replaces both the product pattern and the restricted flag; a
        // state without a pattern sets the filter to None.
        userRepository.observeCooperationId()
            .map { CooperationState.fromId(it) }
            .subscribe { state ->
                state.productPattern?.let { productFilter.onNext(Some(it)) } ?: productFilter.onNext(None)
                cooperationRestricted.onNext(state.restricted)
            }
            .addTo(subscriptions)

        // The checkout is valid only if no product is excluded by the cooperation rules
        Observables.combineLatest(cooperationRestricted, productFilter, selectedProducts)
            .subscribe { (restricted, filter, products) ->
                val pattern = filter.toNullable()
                // The first product that fails the cooperation check blocks the checkout. A
                // product without a reference number is blocked exactly when the cooperation is
                // restricted.
                val blocked = products.firstOrNull { item ->
                    val articleNumber = item.referenceNumber
                    if (articleNumber != null) {
                        !cooperationChecker.matches(restricted, pattern, articleNumber)
                    } else {
                        restricted
                    }
                }
                // isValid is true only when no product was blocked, which includes an empty
                // product list.
                isValid.onNext(blocked == null)
            }
            .addTo(subscriptions)

        // Mirrors the terms flag into a BehaviorSubject so getOrders and createOrder can read its
        // latest value.
        termsAccepted.subscribe(isTermsAccepted::onNext).addTo(subscriptions)
    }

    /**
     * clear disposes every pipeline and leaves the container usable; subjects are not completed.
     */
    override fun onCleared() {
        subscriptions.clear()
    }

    /**
     * The first call lets both distributor pipelines start; each later call triggers new lookups.
     */
    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted.onNext(accepted)
    }

    /**
     * Feeds both distributor pipelines; a new quantity starts new lookups once the other inputs
     * have values.
     */
    fun setQuantity(q: Int) {
        quantity.onNext(q)
    }

    /**
     * Hides the confirmation, undoing requestLoad.
     */
    fun requestDismiss() {
        closeSignal.onNext(Unit)
    }

    /**
     * Shows the confirmation unless a distributor lookup or order is in progress.
     */
    fun requestLoad() {
        reloadTrigger.onNext(Unit)
    }

    /**
     * Has no effect until shipping fee texts exist.
     */
    fun requestTerms() {
        termsRequest.onNext(Unit)
    }

    /**
     * Feeds one slot of the cart zip; each zip emission uses one value from every source in turn.
     */
    fun setFormValid(valid: Boolean) {
        isFormValid.onNext(valid)
    }

    /**
     * Resends the current quantity, which re-runs the distributor lookups.
     */
    fun requestStart() {
        startRequest.onNext(Unit)
    }

    /**
     * Only updates pendingAddress; it does not start a lookup or change the address used for
     * orders.
     */
    fun setNewAddress(address: SelectedAddress) {
        newAddress.onNext(address)
    }

    /**
     * Starts the selected-address lookup and also becomes the address used for orders.
     */
    fun setSelectedAddress(address: SelectedAddress) {
        selectedAddress.onNext(address.let { it })
    }

    /**
     * Premium savings are requested before the offer validation starts, so the two requests run
     * side by side.
     */
    fun requestReset() {
        selectedShippingAddress.onNext(Unit)
        resetRequest.onNext(Unit)
    }

    /**
     * Both holder properties return this same instance.
     */
    override val primary: CheckoutViewModel2
        get() = this

    override val secondary: CheckoutViewModel2
        get() = this

    /**
     * Feeds the cart zip along with the form validity flag.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        isSubmitEnabled.onNext(enabled)
    }

    /**
     * The text is stored as remark, which createOrder sends with the order.
     */
    override fun showMessage(message: String) {
        remark.onNext(message)
    }

    /**
     * The pair is a method id and per-piece price, turned into the shipping price text and the
     * chosen shippingMethod.
     */
    override fun showPrice(value: Pair<Int, Double>) {
        shippingMethodSelection.onNext(value)
    }

    /**
     * The index becomes selectedShippingMethodId, sent as the payment method in getOrders and
     * included in the order analytics.
     */
    override fun showIndex(index: Int) {
        shippingMethodId.onNext(index)
    }

    /**
     * These items become orderProducts, which are ordered and checked against the cooperation
     * rules for isValid.
     */
    override fun showItems(items: List<CartItem>) {
        selectedProducts.onNext(items)
    }
}
