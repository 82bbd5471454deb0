/*
 * Holds the cart item list in a BehaviorSubject fed by two streams. One is whole-list changes,
 * dropped when equal to the previous change. The other is per-position reference edits applied to
 * the latest list. ItemReplacer performs each edit. Subscriptions live in a CompositeDisposable
 * that is disposed in onCleared.
 */
package checkout2

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.product.CartItem
import app.product.TyresProduct

class OfferListViewModel : ViewModel(), ViewModelPair {

    val items = BehaviorSubject.create<List<CartItem>>()
    val itemsChanges = PublishSubject.create<List<CartItem>>()
    val referenceChanges = PublishSubject.create<Pair<Int, CharSequence>>()

    val disposables = CompositeDisposable()

    init {
        // distinctUntilChanged compares against the last itemsChanges value, not against items. A
        // list equal to one produced by a reference edit therefore still re-emits.
        disposables.add(itemsChanges.distinctUntilChanged().subscribe(items::onNext))

        // Each reference update is paired with the latest item list
        val updatedItems = referenceChanges.withLatestFrom(items).map { ItemReplacer(it) }
        disposables.add(updatedItems.subscribe(items::onNext))
    }

    object ItemReplacer : (Pair<Pair<Int, CharSequence>, List<CartItem>>) -> List<CartItem> {
        override fun invoke(triple: Pair<Pair<Int, CharSequence>, List<CartItem>>): List<CartItem> {

            val (input, list) = triple
            val (position, value) = input

            // Only a TyresProduct takes the reference; any other CartItem at this position stays as
            // it is. A position outside the list throws.
            val updated = when (val original = list[position]) {
                is TyresProduct -> original.copy(referenceNumber = value.toString())
                else -> original
            }

            // Builds a new list instead of changing the one held in items. For example, editing
            // position 1 of [a, b] yields a new [a, b'].
            val result = list.toMutableList()
            result[position] = updated

            return result
        }
    }

    /**
     * Edits posted before items has any value are dropped, because withLatestFrom needs a latest
     * list.
     */
    fun postReference(position: Int, referenceNumber: CharSequence) {
        referenceChanges.onNext(Pair(position, referenceNumber))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Both roles return this same instance.
     */
    override val primary: OfferListViewModel
        get() = this

    override val secondary: OfferListViewModel
        get() = this
}
