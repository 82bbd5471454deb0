/*
 * Distributors go in through setDistributor and become the payment method list. Positions from
 * setSelectedPosition pick from the latest list into selectedPayment, and its code changes reach
 * the tracker. The three chains are subscribed in init and ended by onCleared.
 */
package checkout2

import androidx.lifecycle.ViewModel
import app.analytics.CompositeTracker
import app.analytics2.TrackingEvent
import app.checkout2.PaymentMethod
import com.lanvovan.tyre24.network.models.tyres.Distributor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The payment methods a distributor offers the user: those its data list marks as
 * "payment_enabled_<code>", supported and matching the user's. The first selection is not tracked.
 */
class PaymentMethodViewModel(analyticsProvider: CompositeTracker) : ViewModel() {

    val distributor = PublishSubject.create<Distributor>()
    /**
     * Because it holds its last list, withLatestFrom can pair a position with it; a position sent
     * before any distributor has produced a list is dropped.
     */
    val paymentMethods = BehaviorSubject.create<List<PaymentMethod>>()
    val selectedPosition = PublishSubject.create<Int>()
    val selectedPayment = BehaviorSubject.create<PaymentMethod>()
    private val disposables = CompositeDisposable()

    init {
        // For an entry named "payment_enabled_3" the suffix 3 goes to fromCode. A suffix that is
        // not a whole number, or a null from fromCode, drops the entry, and distinct keeps one of
        // each method.
        disposables.add(
            distributor.map { distributor ->
                distributor.dataList
                    .filter { it.supported && it.matching && it.name.startsWith(PAYMENT_KEY) }
                    .mapNotNull { it.name.removePrefix(PAYMENT_KEY).toIntOrNull()?.let(PaymentMethod::fromCode) }
                    .distinct()
            }.subscribe(paymentMethods::onNext)
        )

        // A position outside the current list is dropped.
        disposables.add(
            selectedPosition
                .withLatestFrom(paymentMethods)
                .filter { (position, methods) -> position in methods.indices }
                .map { (position, methods) -> methods[position] }
                .subscribe(selectedPayment::onNext)
        )

        // Codes 2, 2, 5 give one event, for 5: the repeated 2 is removed first, then the first
        // code is skipped.
        disposables.add(
            selectedPayment
                .map { it.code }
                .distinctUntilChanged()
                .skip(1)
                .map { TrackingEvent(it, 16) }
                .subscribe(analyticsProvider::trackEvent)
        )
    }

    fun setDistributor(distributor: Distributor) {
        this.distributor.onNext(distributor)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition.onNext(position)
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val PAYMENT_KEY = "payment_enabled_"
    }
}
