/*
 * Spreads one cart item across separate display subjects and works out whether the order can be
 * placed. Selecting an item fills names, image and prices, and for TyresProduct items it also
 * fills the tyre details. The setters feed a regex and a reference string, which are relayed into
 * subjects together with canSubmit, combined, and passed to the validator. canOrder is emitted
 * only once regEx and referenceNumber have each received a value.
 */
package checkout2

import app.product.CartItem
import app.product.TyresProduct
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import formatting.PriceFormatter
import validation.Validator
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TyreOrderViewModel : ViewModel(), TyreOrderHost {

    val referenceNumberResult = BehaviorSubject.create<Optional<String>>()
    val imageUrl = BehaviorSubject.create<Optional<String>>()
    val modelName = BehaviorSubject.create<String>()
    val sizeText = BehaviorSubject.create<String>()
    val manufacturer = BehaviorSubject.create<String>()
    val articleCode = BehaviorSubject.create<String>()
    val priceBase = BehaviorSubject.create<String>()
    val loadIndexText = BehaviorSubject.create<String>()
    val quantity = BehaviorSubject.create<Int>()
    val tyreCategory = BehaviorSubject.create<String>()
    val totalPrice = BehaviorSubject.create<String>()
    val lineTotal = BehaviorSubject.create<String>()
    val quantityValue = BehaviorSubject.create<Int>()
    val regExResult = BehaviorSubject.create<Optional<Regex>>()
    /**
     * Starts as false, so the combination does not have to wait for canSubmit.
     */
    val valid = BehaviorSubject.createDefault(false)
    val warehouseCode = BehaviorSubject.create<String>()
    val canOrder = BehaviorSubject.create<Boolean>()
    val selectedItem = PublishSubject.create<CartItem>()
    val regEx = BehaviorSubject.create<Optional<Regex>>()
    val canSubmit = BehaviorSubject.create<Boolean>()
    val referenceNumber = BehaviorSubject.create<String>()
    private val disposables = CompositeDisposable()
    private val validator = Validator()

    override fun getInputs(): TyreOrderViewModel {
        return this
    }

    override fun getOutputs(): TyreOrderViewModel {
        return this
    }

    init {
        // A null referenceNumber or imageUrl becomes None, and any other value is wrapped in Some.
        disposables.add(selectedItem.subscribe { tyreOrderItem ->
            referenceNumberResult.onNext(
                tyreOrderItem.referenceNumber?.run(::Some) ?: None
            )
            imageUrl.onNext(tyreOrderItem.imageUrl?.run(::Some) ?: None)
            modelName.onNext(tyreOrderItem.name)
            sizeText.onNext(tyreOrderItem.description)
            manufacturer.onNext(tyreOrderItem.caption)
            // totalPrice shows the single piece price, while lineTotal multiplies it by quantity,
            // so a piece price of 80 with quantity 4 formats 320.
            totalPrice.onNext(PriceFormatter.format(tyreOrderItem.piecePrice, tyreOrderItem.currencyCode))
            quantityValue.onNext(tyreOrderItem.quantity)
            lineTotal.onNext(PriceFormatter.format(tyreOrderItem.piecePrice * tyreOrderItem.quantity, tyreOrderItem.currencyCode))

            // Tyre type, 3PMSF flag and the three EU label values only change for a
            // TyresProduct; other items leave earlier values in place.
            when (tyreOrderItem) {
                is TyresProduct -> {
                    tyreCategory.onNext(tyreOrderItem.tyreType)
                    // Here quantity receives is3PMSF, and the item count goes to quantityValue
                    // instead.
                    quantity.onNext(tyreOrderItem.is3PMSF)
                    priceBase.onNext(tyreOrderItem.energyIndex)
                    loadIndexText.onNext(tyreOrderItem.wetGripIndex)
                    articleCode.onNext(tyreOrderItem.rollingNoiseLevel)
                }
                else -> Unit
            }
        })

        // This subscription and the next two copy each input into the subject read by the
        // combination below.
        disposables.add(regEx.subscribe { regExResult.onNext(it) })

        disposables.add(canSubmit.subscribe { valid.onNext(it) })

        disposables.add(referenceNumber.subscribe { warehouseCode.onNext(it) })

        // Recomputes canOrder whenever any of the three values changes, and a None regex reaches
        // the validator as null. The item's own reference number goes to referenceNumberResult and
        // never reaches this check.
        disposables.add(
            Observable
                .combineLatest(valid, regExResult, warehouseCode, Function3 { t1: Boolean, t2: Optional<Regex>, t3: String ->
                    return@Function3 Triple(t1, t2, t3)
                })
                .subscribe { (valid, regEx, reference) ->
                val canOrder = validator.canOrder(valid, regEx.toNullable(), reference)
                this@TyreOrderViewModel.canOrder.onNext(canOrder)
            }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * toString takes a String snapshot of the current text.
     */
    fun setReferenceNumber(referenceNumber: CharSequence) {
        this.referenceNumber.onNext(referenceNumber.toString())
    }

    fun setRegEx(regEx: Optional<Regex>) {
        this.regEx.onNext(regEx)
    }
}
