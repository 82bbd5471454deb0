/*
 * Turns a distributor's shipping costs into an ordered list of selectable shipping options,
 * resolves a chosen type to its price, and reports later choices to analytics. Inputs arrive
 * through the setters into subjects. The first distributor paired with a loading value fixes which
 * types are available, and every later distributor only refreshes those types' prices and delivery
 * texts. A selected type is looked up in the latest option list and published as selectedShipping,
 * while changes after the first selection are tracked with the constant 17. All subscriptions are
 * made in init and held in one disposable set that onCleared clears.
 */
package checkout2

import app.analytics.CompositeTracker
import app.analytics2.TrackingEvent
import com.lanvovan.tyre24.network.models.tyres.Distributor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import app.checkout.model.ShippingMethodInformation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements both ShippingView and ShippingHost, so the setters and the host accessors all act on
 * this one instance.
 */
class ShippingViewModel(analyticsProvider: CompositeTracker) : ViewModel(), ShippingView, ShippingHost {

    /**
     * Because this is a BehaviorSubject, it keeps the latest option list, which withLatestFrom
     * reads when a type is selected.
     */
    val shippingOptions = BehaviorSubject.create<List<ShippingMethodInformation>>()
    /**
     * Emits (id, cost, id) for each selection, or (0, 0.0, 0) when the type is not among the
     * current options.
     */
    val selectedShipping = BehaviorSubject.create<Triple<Int, Double, Int>>()
    val distributor = PublishSubject.create<Distributor>()
    val selectedType = PublishSubject.create<Int>()
    private val loading = PublishSubject.create<Boolean>()
    /**
     * Holds the types fixed once from the first distributor, in shippingTypeOrder order, and the
     * option list keeps this order.
     */
    private val availableTypes = BehaviorSubject.create<List<Int>>()
    // Shipping types: 1 standard, 2 pickup, 3 truck, 4 truck fast, 5 spedition, 6 spedition fast
    private val shippingTypeOrder = listOf(
        1,
        6,
        4,
        5,
        3, 2
    )
    private val disposables = CompositeDisposable()

    /**
     * Returns this instance, so inputs and outputs are the same object.
     */
    override fun getInputs(): ShippingViewModel {
        return this
    }

    override fun getOutputs(): ShippingViewModel {
        return this
    }

    init {
        // only the first combination of distributor and flag decides the available types
        val distributorWithLoading = Observable.combineLatest(distributor, loading, BiFunction { t1: Distributor, t2: Boolean ->
            return@BiFunction Pair(t1, t2)
        }).take(1)

        // This chain and the next each subscribe to distributorWithLoading separately and take
        // their own first pair, and only one passes the filter. With loading false, each type
        // whose cost entry is non-null is kept in order, so standard, truck and pickup costs give
        // [1, 3, 2].
        disposables.add(distributorWithLoading
            .filter { !it.second }
            .map { it.first.shippingCosts }
            .map { shippingCosts ->
            shippingTypeOrder.filter {
                when (it) {
                    6 -> shippingCosts.shippingSpeditionFast != null
                    4 -> shippingCosts.shippingTruckFast != null
                    3 -> shippingCosts.shippingTruck != null
                    5 -> shippingCosts.shippingSpedition != null
                    2 -> shippingCosts.pickup != null
                    1 -> shippingCosts.shippingStandard != null
                    else -> false
                }
            }.toList()
        }.subscribe { availableTypes.onNext(it) })

        // With loading true, only standard shipping is offered: the list is [1] if
        // shippingStandard is non-null, otherwise it is empty.
        disposables.add(
            distributorWithLoading
                .filter { it.second }
                .map { it.first.shippingCosts }
                .map { shippingCosts ->
                return@map shippingTypeOrder.filter {
                    it == 1 && shippingCosts.shippingStandard != null
                }.toList()
            }.subscribe { availableTypes.onNext(it) }
        )

        // Once both sources have a value, re-emits on every new distributor or availableTypes
        // change, pricing from the current distributor but only for the types fixed by the first
        // one.
        disposables.add(
            Observable
                .combineLatest(distributor, availableTypes, BiFunction { t1: Distributor, t2: List<Int> ->
                    return@BiFunction Pair(t1, t2)
                })
                .map { (distributor, availableTypes) ->
                    availableTypes.mapNotNull { type ->
                        when (type) {
                            // Each priced type uses its own estimatedDelivery and its price as a
                            // Double. A type whose entry is null in the current distributor is
                            // dropped by mapNotNull.
                            1 -> {
                                distributor.shippingCosts.shippingStandard?.run {
                                    ShippingMethodInformation(type, this.estimatedDelivery, this.price.toDouble())
                                }
                            }
                            3 -> {
                                distributor.shippingCosts.shippingTruck?.run {
                                    ShippingMethodInformation(type, this.estimatedDelivery, this.price.toDouble())
                                }
                            }
                            4 -> {
                                distributor.shippingCosts.shippingTruckFast?.run {
                                    ShippingMethodInformation(type, this.estimatedDelivery, this.price.toDouble())
                                }
                            }
                            5 -> {
                                distributor.shippingCosts.shippingSpedition?.run {
                                    ShippingMethodInformation(type, this.estimatedDelivery, this.price.toDouble())
                                }
                            }
                            6 -> {
                                distributor.shippingCosts.shippingSpeditionFast?.run {
                                    ShippingMethodInformation(type, this.estimatedDelivery, this.price.toDouble())
                                }
                            }
                            // Pickup is free and its delivery text is today's date (the current
                            // time stands in as the pickup date) formatted as yyyy-MM-dd in the
                            // default locale, not a value from the cost entry.
                            2 -> {
                                distributor.shippingCosts.pickup?.run {
                                    ShippingMethodInformation(
                                        type,
                                        SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.getDefault()
                                        )
                                            .format(Date()),
                                        0.0
                                    )
                                }
                            }
                            else -> null
                        }
                    }
                }.subscribe { shippingOptions.onNext(it) }
        )


        // Selections made before any option list exists are dropped by withLatestFrom.
        disposables.add(
            selectedType
                .withLatestFrom(shippingOptions)
                .map {
                    val option = it.second.firstOrNull { option -> option.id == it.first }
                    // Selecting 3 when the truck option costs 49.9 gives (3, 49.9, 3).
                    Triple(option?.id ?: 0, option?.shippingCost ?: 0.0, option?.id ?: 0)
                }
                .subscribe(selectedShipping::onNext)
        )

        // the initial selection is not tracked
        disposables.add(
            selectedType
                .withLatestFrom(shippingOptions)
                .map { it.first }
                .distinctUntilChanged()
                .skip(1)
                .map { TrackingEvent(it, 17) }
                .subscribe(analyticsProvider::trackEvent)
        )
    }

    /**
     * Only the first loading value that pairs with a distributor affects the available types.
     */
    override fun setLoading(loading: Boolean) {
        this.loading.onNext(loading)
    }

    fun setDistributor(distributor: Distributor) {
        this.distributor.onNext(distributor)
    }

    /**
     * Disposes every subscription made in init. The subjects themselves are not completed.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Feeds both the selectedShipping lookup and the tracking chain, which ignores the first
     * selection and repeats of the same type.
     */
    override fun setSelectedType(type: Int) {
        selectedType.onNext(type)
    }
}
