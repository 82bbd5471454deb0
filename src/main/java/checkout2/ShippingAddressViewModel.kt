/*
 * Keeps checkout shipping-address state in Rx subjects and derives the rest through subscriptions
 * built in init. Setters feed input subjects, which map a distributor to a checkbox flag and
 * title, a picked address to the delivery method and its selection flags, and the four text fields
 * to error flags and an optional trimmed manual address. refreshManual then emits a
 * SelectedAddress for the current method on addressSelection and tracks it. onCleared disposes
 * every subscription at once.
 */
package checkout2

import androidx.lifecycle.ViewModel
import checkout.AddressSource
import app.analytics.CompositeTracker
import app.checkout.model.SelectedAddress
import ag.saitow.tyres.android.R
import com.lanvovan.tyre24.network.models.generic.Address
import com.lanvovan.tyre24.network.models.tyres.Distributor
import app.checkout2.DeliveryMethod
import app.analytics2.TrackingEvent
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ShippingAddressViewModel(
  shippingAddressRepository: AddressSource,
  analyticsProvider: CompositeTracker
) : ViewModel(),
  ShippingAddressSource,
  ShippingAddressInput {

  /**
   * Both forms are this same instance, so invoice and delivery callers share one set of subjects.
   */
  override val invoiceForm = this
  override val deliveryForm = this

  val invoiceAddress = BehaviorSubject.create<Optional<Address>>()
  val deliveryAddress = BehaviorSubject.create<Optional<Address>>()
  val isInvoice = BehaviorSubject.createDefault(false)
  val isInvoiceSelected = BehaviorSubject.create<Boolean>()
  val isDeliverySelected = BehaviorSubject.create<Boolean>()
  val isManualSelected = BehaviorSubject.create<Boolean>()
  val isChecked = BehaviorSubject.createDefault<Boolean>(false)
  /**
   * Starts at the description text, matching the false default of isChecked until a distributor
   * arrives.
   */
  val titleRes = BehaviorSubject.createDefault<Int>(R.string.orderIndicatorsDescription)
  val nameError = BehaviorSubject.create<Boolean>()
  val streetError = BehaviorSubject.create<Boolean>()
  val zipError = BehaviorSubject.create<Boolean>()
  val cityError = BehaviorSubject.create<Boolean>()
  /**
   * A PublishSubject with no replay, so subscribers attached after a confirm miss that selection.
   */
  val addressSelection = PublishSubject.create<SelectedAddress>()
  val selectionState = BehaviorSubject.create<SelectedAddress>()
  val resetTrigger = PublishSubject.create<Unit>()
  val lastSelectedAddress = PublishSubject.create<Address>()
  val saveAddressFlag = PublishSubject.create<Boolean>()
  val distributor = PublishSubject.create<Distributor>()
  val addressPick = PublishSubject.create<SelectedAddress>()
  val nameText = BehaviorSubject.create<CharSequence>()
  val streetText = BehaviorSubject.create<CharSequence>()
  val zipText = BehaviorSubject.create<CharSequence>()
  val cityText = BehaviorSubject.create<CharSequence>()
  val deliveryMethod = BehaviorSubject.create<DeliveryMethod>()
  val saveAddress = BehaviorSubject.create<Boolean>()
  private val manualRefresh = PublishSubject.create<Unit>()
  private val invoiceRefresh = PublishSubject.create<Unit>()
  /**
   * Some with trimmed fields, or None while any field is blank; it stays empty until every field
   * has emitted once.
   */
  private val addressResult = BehaviorSubject.create<Optional<Address>>()
  private val disposables = CompositeDisposable()

  init {
    disposables.add(
      distributor.map { d -> d.dataList.firstOrNull { it.name == "neutral_shipping_enabled" }?.supported ?: false }.subscribe { isChecked.onNext(it); if (it) titleRes.onNext(R.string.orderIndicatorsTitle) else titleRes.onNext(R.string.orderIndicatorsDescription) }
    )

    disposables.add(
      shippingAddressRepository.getInvoiceAddress().subscribe { invoiceAddress.onNext(it) }
    )
    disposables.add(
      shippingAddressRepository.getDeliveryAddress().subscribe { deliveryAddress.onNext(it) }
    )
    disposables.add(
      addressPick.hide().subscribe {
        deliveryMethod.onNext(it.shippingAddressTypes)
        if (it.shippingAddressTypes == DeliveryMethod.Manual) {
          lastSelectedAddress.onNext(it.address)
          saveAddressFlag.onNext(it.isNeutralShipping)
        }
        selectionState.onNext(it)
      }
    )

    disposables.add(
      deliveryMethod.subscribe {
        isInvoiceSelected.onNext(it == DeliveryMethod.Invoice)
        isDeliverySelected.onNext(it == DeliveryMethod.Delivery)
        isManualSelected.onNext(it == DeliveryMethod.Manual)

        isInvoice.onNext(it == DeliveryMethod.Manual)
      }
    )

    disposables.add(
      nameText.distinctUntilChanged().map { it.isEmpty() }.subscribe {
        nameError.onNext(it)
      }
    )

    disposables.add(
      streetText.distinctUntilChanged().map { it.isBlank() }.subscribe {
        streetError.onNext(it)
      }
    )

    disposables.add(
      zipText.distinctUntilChanged().map { it.isBlank() }.subscribe {
        zipError.onNext(it)
      }
    )

    disposables.add(
      cityText.distinctUntilChanged().map { it.isBlank() }.subscribe {
        cityError.onNext(it)
      }
    )

    // The manual address only exists once all four fields hold non-blank text.
    disposables.add(
      Observables.combineLatest(
        nameText,
        streetText,
        zipText,
        cityText
      ) { name, street, zip, city ->
        if (name.isBlank() || street.isBlank() || zip.isBlank() || city.isBlank()) {
          // combineLatest runs only once all four fields have emitted; e.g. name " Ann ", street
          // "Main 1", zip "", city "Bonn" yields None.
          None
        } else {
          // Changing zip to "123 " in that example gives name1 "Ann" and postCode "123".
          val address = Address().apply {
            name1 = name.trim().toString()
            this.street = street.trim().toString()
            postCode = zip.trim().toString()
            this.city = city.trim().toString()
          }
          Some(address)
        }
      }.subscribe { addressResult.onNext(it) }
    )

    // On confirm, publishes the address that belongs to the current delivery method.
    disposables.add(
      manualRefresh
        .withLatestFrom(deliveryMethod)
        .filter { it.second == DeliveryMethod.Invoice }
        .subscribe {
          // withLatestFrom drops a confirm that arrives before any delivery method is set; a
          // missing or None invoice address emits and tracks nothing.
          invoiceAddress.value?.toNullable()?.let {
            val selectedAddress = SelectedAddress(DeliveryMethod.Invoice, it, false)
            addressSelection.onNext(selectedAddress)
            analyticsProvider.trackEvent(TrackingEvent(0, false))
          }
        }
    )

    disposables.add(
      manualRefresh
        .withLatestFrom(deliveryMethod)
        .filter { it.second == DeliveryMethod.Delivery }
        .subscribe {
          deliveryAddress.value?.toNullable()?.let {
            val selectedAddress = SelectedAddress(DeliveryMethod.Delivery, it, false)
            addressSelection.onNext(selectedAddress)
            analyticsProvider.trackEvent(TrackingEvent(1, false))
          }
        }
    )

    disposables.add(
      manualRefresh
        .withLatestFrom(deliveryMethod)
        .filter { it.second == DeliveryMethod.Manual }
        .subscribe {
          // Uses the last combined address plus the saveAddress choice, false if never set; the
          // same value goes to the tracking event.
          addressResult.value?.toNullable()?.let {
            val selectedAddress = SelectedAddress(
              DeliveryMethod.Manual,
              address = it,
              isNeutralShipping = saveAddress.value ?: false
            )
            addressSelection.onNext(selectedAddress)
            analyticsProvider.trackEvent(TrackingEvent(2, saveAddress.value ?: false))
          } ?: run {
            // Without a valid address each error flag is re-raised from the current text, and a
            // field never set counts as blank, so an untouched form flags all four.
            nameError.onNext(nameText.value.isNullOrBlank())
            streetError.onNext(streetText.value.isNullOrBlank())
            zipError.onNext(zipText.value.isNullOrBlank())
            cityError.onNext(cityText.value.isNullOrBlank())
          }
        }
    )

    disposables.add(
      invoiceRefresh.subscribe {
        // Only forwards a reset signal; no cached address or field is cleared here.
        resetTrigger.onNext(Unit)
      }
    )
  }

  override fun onCleared() {
    // Subjects keep their last values but no longer drive each other once disposed.
    disposables.dispose()
  }

  fun refreshInvoice() = invoiceRefresh.onNext(Unit)

  /**
   * The result depends on deliveryMethod, so setSelectedAddress must have been called first.
   */
  fun refreshManual() = manualRefresh.onNext(Unit)

  override fun setDistributor(distributor: Distributor) {
    this.distributor.onNext(distributor)
  }

  override fun setStreet(street: CharSequence) {
    streetText.onNext(street)
  }

  override fun setName(name: CharSequence) {
    nameText.onNext(name)
  }

  override fun setSelectedAddress(selectedAddress: SelectedAddress) {
    addressPick.onNext(selectedAddress)
  }

  override fun setCity(city: CharSequence) {
    cityText.onNext(city)
  }

  /**
   * Read only when a Manual confirm happens, not when the address fields change.
   */
  override fun setSaveAddress(saveAddress: Boolean) {
    this.saveAddress.onNext(saveAddress)
  }

  override fun setZip(zip: CharSequence) {
    zipText.onNext(zip)
  }
}
