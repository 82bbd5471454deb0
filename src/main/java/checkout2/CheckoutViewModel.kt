/*
 * Holds checkout screen state as Rx subjects. Setter methods push inputs onto PublishSubjects, and
 * subscriptions wired in init turn them into BehaviorSubjects the view reads, such as address
 * lines, prices, icon and flags. Addresses come from the repository's shipping stream, from
 * selectAddress, or from the invoice address when privacy is switched off, and each one passes
 * through applyAddress. The price stream emits only after distributor, checkout type, products and
 * an address have all arrived. Every subscription is held in one CompositeDisposable that
 * onCleared clears.
 */
package checkout2

import androidx.lifecycle.ViewModel
import checkout.AddressSource
import app.checkout.CheckoutParcelable
import app.checkout.TyresCheckoutType
import com.lanvovan.tyre24.network.models.tyres.Distributor
import ag.saitow.tyres.android.R
import com.google.common.base.Optional
import app.checkout2.DeliveryMethod
import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import formatting.PriceFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.checkout.model.SelectedAddress
import app.product.CartItem
import app.product.TyresProduct
import user.UserRepository

class CheckoutViewModel(
    userRepository: UserRepository,
    shippingAddressRepository: AddressSource
) : ViewModel(), CheckoutViewModelHolder, CheckoutCallbacks {

    /**
     * Outputs are BehaviorSubjects, so a view that subscribes late still gets the latest value;
     * those made with createDefault start at false.
     */
    val recipientName: BehaviorSubject<String> = BehaviorSubject.create<String>()

    val optionalCompany = BehaviorSubject.create<Optional<String>>()
    val street: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val cityLine: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)
    val priceWithShipping: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val priceWithoutShipping: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val isAddressLoaded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)
    val isInvoice: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)
    val loadTrigger: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * Has no value until setTermsAccepted is first called.
     */
    val isAddressSaveEnabled:BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * The product screens' icon of the item kind, whether the reference number is mandatory and
     * the cooperation's format for it (None without one).
     */
    val wheelTypeIcon: BehaviorSubject<Int> = BehaviorSubject.create()
    val companyNameReturnEnabled: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * None when the user repository reports an empty format, otherwise the format compiled to a
     * Regex.
     */
    val checkoutCustomer2StateObservable: BehaviorSubject<com.gojuno.koptional.Optional<Regex>> = BehaviorSubject.create()

    val addressChanges:BehaviorSubject<SelectedAddress> = BehaviorSubject.create()
    /**
     * Inputs are PublishSubjects fed by the setters; they keep no value, so only emissions after
     * init's subscriptions count.
     */
    val distributor = PublishSubject.create<Distributor>()
    val products = PublishSubject.create<List<CartItem>>()
    val checkoutType = PublishSubject.create<CheckoutParcelable>()

    val submitTrigger : PublishSubject<Unit> = PublishSubject.create()
    val selectedAddress : PublishSubject<SelectedAddress> = PublishSubject.create()

    val isTermsAccepted: PublishSubject<Boolean> = PublishSubject.create()
    val isPrivacyAccepted: PublishSubject<Boolean> = PublishSubject.create()

    val disposables = CompositeDisposable()

    init {

        // Each repository shipping address is recorded on addressChanges before its fields are
        // shown, so the price stream sees its neutral-shipping flag.
        disposables.add(
            shippingAddressRepository.getShippingAddress()
                .doOnNext { addressChanges.onNext(it) }
                .subscribe(::applyAddress)
        )

        // zip pairs the n-th distributor with the n-th privacy value, so a distributor waits for a
        // privacy value; only pairs with privacy accepted clear isLoading, and a repeated
        // identical pair is dropped.
        disposables.add(
            Observables.zip(distributor, isPrivacyAccepted).distinctUntilChanged()
                .filter { (_, isAccepted) -> isAccepted == true }
                .map { false }
                .subscribe { isLoading.onNext(it) }
        )


        // Each switch of privacy to false (repeats dropped) loads the invoice address, which is
        // applied with isNeutralShipping false but is not pushed to addressChanges, so the price
        // stream keeps the previous address's flag.
        disposables.add(
            isPrivacyAccepted.distinctUntilChanged().filter { it.not() }
                .flatMap { shippingAddressRepository.getInvoiceAddress() }
                .subscribe { address ->
                    isLoading.onNext(false)
                    // An absent invoice address leaves the shown address unchanged, though
                    // isLoading has already been cleared.
                    val selected = address.toNullable()
                    if (selected != null) {
                        applyAddress(
                            SelectedAddress(DeliveryMethod.Invoice, selected, false))

                    }
                }
        )

        // Neutral shipping is what the chosen address asks for.
        val neutralShipping = addressChanges.map { it.isNeutralShipping }

        // Formats the price with and without the distributor's neutral shipping costs.
        disposables.add(
            Observables.combineLatest(distributor, checkoutType, products, neutralShipping) { distributor, type, list, isNeutralShipping ->
                when (type) {
                    is TyresCheckoutType -> {
                        // Requires a non-empty list whose first item is a TyresProduct; otherwise
                        // this line throws.
                        val tyreOfferItem = list[0] as TyresProduct
                        // Only neutral shipping takes the distributor's neutral cost; otherwise the
                        // charge is 0.0.
                        val distributorCharge = if(isNeutralShipping) distributor.neutralShippingCosts.toDouble() else 0.0
                        // Both prices use the first item's currency code; for example, neutral
                        // shipping with costs of 5 formats 5.0 and 0.0.
                        tyreOfferItem.currencyCode.let { PriceFormatter.format(distributorCharge, it) to PriceFormatter.format(0.0, it) }
                    }
                }
            }.subscribe { (withShipping, withoutShipping) ->
                when {
                    else -> {
                        priceWithShipping.onNext(withShipping)
                        priceWithoutShipping.onNext(withoutShipping)
                    }
                }
            }
        )

        // Addresses the user picks take the same path as repository ones, updating addressChanges
        // first and then the shown fields.
        disposables.add(
            selectedAddress
                .doOnNext { addressChanges.onNext(it) }
                .subscribe(::applyAddress))


        disposables.add(submitTrigger
            .subscribe { loadTrigger.onNext(it) })


        disposables.add(isTermsAccepted
            .subscribe { isAddressSaveEnabled.onNext(it) })

        // A first item with tyreKind "S" selects the wheel icon; any other kind, or an empty list,
        // selects the tyre icon.
        disposables.add(products.map { if (it.firstOrNull()?.tyreKind == "S") R.drawable.ic_wheel_small else R.drawable.ic_tyre_small }
            .subscribe(wheelTypeIcon::onNext))
        disposables.add(userRepository.observeReferenceNumberRequired().subscribe(companyNameReturnEnabled::onNext))
        // A non-empty format must be a valid pattern, because Regex() throws on an invalid one.
        disposables.add(userRepository.observeReferenceNumberFormat()
            .map { if (it.isEmpty()) None else Some(Regex(it)) }
            .subscribe(checkoutCustomer2StateObservable::onNext))

    }


   /**
    * Pushes one address onto the display subjects; name2 becomes the company only when it is
    * non-null and non-empty, and the city line is post code and city joined by one space.
    */
   private fun applyAddress(selected: SelectedAddress) {
        val address = selected.address
        val optionalCompany: Optional<String> =
            if(address.name2?.isNotEmpty() == true)
                Optional.of(address.name2)
            else
                Optional.absent()
        recipientName.onNext(address.name1)
        this.optionalCompany.onNext(optionalCompany)
        street.onNext(address.street)

        cityLine.onNext("${address.postCode} ${address.city}")
        // isInvoice mirrors the address's neutral-shipping flag.
        isInvoice.onNext(selected.isNeutralShipping)
        // Emitted last, so anyone reacting to isAddressLoaded finds the other fields already
        // filled.
        isAddressLoaded.onNext(true)
    }

    override fun onCleared() {
        // clear() disposes every subscription made in init.
        disposables.clear()
    }

    /**
     * Both holder properties return this same instance.
     */
    override val viewModel: CheckoutViewModel
        get() = this
    override val viewModelAlias: CheckoutViewModel
        get() = this


    /**
     * Reaches loadTrigger through the subscription in init.
     */
    fun submit() {
        submitTrigger.onNext(Unit)
    }

    fun selectAddress(selectedAddress: SelectedAddress) {
        this.selectedAddress.onNext(selectedAddress)
    }

    fun setTermsAccepted(accepted: Boolean) {
         isTermsAccepted.onNext(accepted)
    }
    override fun setPrivacyAccepted(privacyAccepted: Boolean) {
        isPrivacyAccepted.onNext(privacyAccepted)
    }

    override fun setDistributor(distributor: Distributor) {
        this.distributor.onNext(distributor)
    }

    /**
     * Feeds both the price stream and the wheel icon.
     */
    override fun setProducts(products: List<CartItem>) {
        this.products.onNext(products)
    }

    override fun setCheckoutType(checkoutType: CheckoutParcelable) {
        this.checkoutType.onNext(checkoutType)
    }


}
