package checkout2

import androidx.lifecycle.ViewModel
import app.checkout.cart.CartItem
import app.checkout.cart.TyreOfferItem

/**
 * Both primary and secondary resolve to this same instance, so callers of either side share one
 * item stream.
 */
class OfferListViewModel : ViewModel(), ViewModelPair {

    val items = q7.a_2<List<CartItem>>()
    val itemsChanges = q7.b_2<List<CartItem>>()
    val referenceChanges = q7.b_2<Pair<Int, CharSequence>>()

    val disposables = a7.a_2(0)

    init {
        val itemsObserver = g7.d_2<List<CartItem>>(items::d, e7.a_2.e)
        i7.u_2(itemsChanges).c(itemsObserver)
        disposables.d(itemsObserver)

        // Each reference update is paired with the latest item list
        val updatedItems = i7.m_2(o7.a_2.d(referenceChanges, items)) { ItemReplacer(it) }
        val updatedItemsObserver = g7.d_2<List<CartItem>>(items::d, e7.a_2.e)
        updatedItems.c(updatedItemsObserver)
        disposables.d(updatedItemsObserver)
    }

    /**
     * Replaces the element at the given position with a copy carrying the new reference value; all
     * other elements keep their order.
     */
    object ItemReplacer : (Pair<Pair<Int, CharSequence>, List<CartItem>>) -> List<CartItem> {
        override fun invoke(triple: Pair<Pair<Int, CharSequence>, List<CartItem>>): List<CartItem> {

            val (input, list) = triple
            val (position, value) = input

            // The when has one branch for TyreOfferItem, so any other CartItem at this position is
            // not handled here. A position outside the list throws.
            val updated = when (val original = list[position]) {
                is TyreOfferItem -> TyreOfferItem(
                        original.id!!,
                        original.name,
                        original.brand,
                        original.quantity,
                        original.price,
                        original.currencyCode,
                        original.description,
                        original.caption,
                        value.toString(),
                        original.tyreType,
                        original.loadIndex,
                        original.energyIndex,
                        original.wetGripIndex,
                        original.rollingNoiseLevel,
                        original.isRunFlat
                )
            }

            // Works on a copy so the list already held in items is not modified in place.
            val result = list.toMutableList()
            result[position] = updated

            return result
        }
    }

    /**
     * Position indexes into the current items list and must be within its bounds when the update
     * is combined.
     */
    fun postReference(position: Int, referenceNumber: CharSequence) {
        referenceChanges.d(Pair(position, referenceNumber))
    }

    /**
     * Releases both observers registered in init.
     */
    override fun onCleared() {
        disposables.c()
    }

    override val primary: OfferListViewModel
        get() = this

    override val secondary: OfferListViewModel
        get() = this
}
