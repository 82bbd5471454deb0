package app.checkout.shipping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.checkout.delivery.DeliveryMethod
import app.host.BaseDialogFragment
import app.injection.Injector
import app.rx.VisibilityConsumer
import app.util.autoCleared
import app.views.FragmentShippingAddressDialogBinding
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModelType
import checkout2.ShippingAddressDialogViewModel
import checkout2.ShippingAddressDialogViewModelType
import checkout2.ShippingOptionsViewModel
import checkout2.ShippingOptionsViewModelType
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ShippingAddressDialogFragment : BaseDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var shippingAddressDialogViewModel: ShippingAddressDialogViewModelType
    lateinit var compositeDisposable: CompositeDisposable

    // Activity-scoped checkout view model, if the dialog is attached to an activity
    var checkoutViewModel: CheckoutViewModelType? = null

    // View model of the parent fragment, if there is one
    var parentViewModel: ShippingOptionsViewModelType? = null

    private var viewBinding: FragmentShippingAddressDialogBinding by autoCleared()

    override fun onAttach(context: Context) {
        // Injection has to run before super.onAttach so that viewModelFactory is set before
        // anything in the base class can touch it.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentShippingAddressDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes every subscription but leaves the container usable. Each new view still
        // gets a fresh container in onViewCreated.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new CompositeDisposable is created for each view, because onDestroyView clears the
        // previous one. Subscriptions never outlive the binding they write to.
        compositeDisposable = CompositeDisposable()
        // This view model is scoped to the dialog itself. Checkout and parent view models are
        // looked up by activity and parent fragment scope, so they are shared with the screens
        // that opened the dialog.
        shippingAddressDialogViewModel =
            ViewModelProvider(this, viewModelFactory)[ShippingAddressDialogViewModel::class.java]
        activity?.let {
            checkoutViewModel = ViewModelProvider(it, viewModelFactory)[CheckoutViewModel::class.java]
        }
        parentFragment?.let {
            parentViewModel = ViewModelProvider(it, viewModelFactory)[ShippingOptionsViewModel::class.java]
        }

        // A local copy is captured so the subscription lambdas don't read the autoCleared delegate
        // each time.
        val binding = viewBinding

        shippingAddressDialogViewModel.outputs.invoiceAddress
            .distinctUntilChanged()
            .subscribe { state ->
                binding.shippingAddressDialogInvoiceGroup.isVisible = state.isPresent
                // When no address is present the group is hidden and its text views keep whatever
                // they showed last. Nothing is cleared.
                val address = state.value
                if (address != null) {
                    val name2View = binding.shippingAddressDialogInvoiceName2
                    // The second name line is hidden when it is null or empty, so blank names
                    // leave no empty row.
                    name2View.isVisible = !address.name2.isNullOrEmpty()
                    binding.shippingAddressDialogInvoiceName.text = address.name1
                    name2View.text = address.name2
                    binding.shippingAddressDialogInvoiceStreet.text = address.street
                    binding.shippingAddressDialogInvoiceZipCity.text =
                        getString(2131886977, address.postCode, address.city)
                }
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.deliveryAddress
            .distinctUntilChanged()
            .subscribe { state ->
                binding.shippingAddressDialogDeliveryGroup.isVisible = state.isPresent
                // As with the invoice address, an absent address only hides the group and leaves
                // the old text in place.
                val address = state.value
                if (address != null) {
                    val name2View = binding.shippingAddressDialogDeliveryName2
                    name2View.isVisible = !address.name2.isNullOrEmpty()
                    binding.shippingAddressDialogDeliveryName.text = address.name1
                    name2View.text = address.name2
                    binding.shippingAddressDialogDeliveryStreet.text = address.street
                    binding.shippingAddressDialogDeliveryZipCity.text =
                        getString(2131886977, address.postCode, address.city)
                }
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.invoiceChecked
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogInvoiceRadioButton::setChecked)
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.deliveryChecked
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogDeliveryRadioButton::setChecked)
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.manualChecked
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogManualRadioButton::setChecked)
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.manualAddressVisible
            .distinctUntilChanged()
            .subscribe(VisibilityConsumer(binding.shippingAddressDialogManualGroup))
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.neutralShippingMessage
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogManualNeutralShippingMessage::setText)
            .addTo(compositeDisposable)

        // The neutral shipping option is only shown for a visible manual address
        Observables.combineLatest(
            shippingAddressDialogViewModel.outputs.manualAddressVisible,
            shippingAddressDialogViewModel.outputs.neutralShippingAvailable
        )
            .map { (manualVisible, neutralAvailable) -> manualVisible && neutralAvailable }
            .distinctUntilChanged()
            .subscribe(VisibilityConsumer(binding.shippingAddressDialogManualNeutralCheckBox))
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.nameError
            .distinctUntilChanged()
            .subscribe {
                // A true value shows the mandatory-field error and false removes it. The same
                // pattern is used for street, zip and city.
                binding.shippingAddressDialogManualNameLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.streetError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualStreetLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.zipError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualZipLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.cityError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualCityLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        // No distinctUntilChanged here. Each emission rewrites all four edit texts, and their
        // textChanges subscriptions below feed the values straight back to the view model as
        // entered input.
        shippingAddressDialogViewModel.outputs.manualAddress
            .subscribe { address ->
                binding.shippingAddressDialogManualNameEditText.setText(address.name1)
                binding.shippingAddressDialogManualStreetEditText.setText(address.street)
                binding.shippingAddressDialogManualZipEditText.setText(address.postCode)
                binding.shippingAddressDialogManualCityEditText.setText(address.city)
            }
            .addTo(compositeDisposable)

        // This feeds the check box that also drives onNeutralCheckedChanges below, so each emitted
        // value is reported back as a change.
        shippingAddressDialogViewModel.outputs.neutralShippingChecked
            .subscribe(binding.shippingAddressDialogManualNeutralCheckBox::setChecked)
            .addTo(compositeDisposable)

        // Both listeners, the activity's checkout view model and the parent's shipping options
        // view model, are told about the saved address before the dialog dismisses itself. Either
        // one may be absent.
        shippingAddressDialogViewModel.outputs.addressSaved
            .subscribe {
                checkoutViewModel?.inputs?.onShippingAddressSaved(it)
                parentViewModel?.inputs?.onShippingAddressSaved(it)

                dismiss()
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.dismissed
            .subscribe { dismiss() }
            .addTo(compositeDisposable)

        // A surcharge line is only bound when a parent fragment supplied a shipping options view
        // model. Otherwise the surcharge text is never set.
        parentViewModel?.outputs?.surcharge?.let { surcharge ->
            surcharge
                .map { getString(R.string.checkout_and_surcharge, it) }
                .subscribe(binding.shippingAddressDialogManualSurcharge::setText)
                .addTo(compositeDisposable)
        }

        // The distributor is only forwarded when the dialog has an activity. Without one the view
        // model never receives it.
        checkoutViewModel?.outputs?.distributor
            ?.subscribe(shippingAddressDialogViewModel.inputs::onDistributorLoaded)
            ?.addTo(compositeDisposable)

        // hide() keeps the checkout view model's subject type from reaching this fragment, so the
        // dialog can only observe the selected address and never push one back.
        checkoutViewModel?.outputs?.selectedAddress
            ?.hide()
            ?.subscribe(shippingAddressDialogViewModel.inputs::onInitialAddressSelected)
            ?.addTo(compositeDisposable)

        shippingAddressDialogViewModel.outputs.addressChanged
            .subscribe {
                checkoutViewModel?.inputs?.onShippingAddressChanged(it)
            }
            .addTo(compositeDisposable)

        // A radio button click only reports the chosen DeliveryMethod. The checked state comes
        // back through the invoiceChecked, deliveryChecked and manualChecked outputs above.
        binding.shippingAddressDialogInvoiceRadioButton.clicks()
            .subscribe {
                shippingAddressDialogViewModel.inputs.deliveryMethodSubject.onNext(DeliveryMethod.Invoice)
            }
            .addTo(compositeDisposable)

        binding.shippingAddressDialogDeliveryRadioButton.clicks()
            .subscribe {
                shippingAddressDialogViewModel.inputs.deliveryMethodSubject.onNext(DeliveryMethod.Delivery)
            }
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualRadioButton.clicks()
            .subscribe {
                shippingAddressDialogViewModel.inputs.deliveryMethodSubject.onNext(DeliveryMethod.Manual)
            }
            .addTo(compositeDisposable)

        // textChanges emits the current text on subscribe, so the view model gets each field's
        // starting value before any typing.
        binding.shippingAddressDialogManualNameEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.inputs::onNameEntered)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualStreetEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.inputs::onStreetEntered)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualZipEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.inputs::onZipEntered)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualCityEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.inputs::onCityEntered)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualNeutralCheckBox.checkedChanges()
            .subscribe(shippingAddressDialogViewModel.inputs::onNeutralCheckedChanges)
            .addTo(compositeDisposable)

        // Save only notifies the view model. The dialog closes once addressSaved emits, and that
        // also informs the listeners.
        binding.shippingAddressDialogSaveButton.clicks()
            .subscribe { shippingAddressDialogViewModel.inputs.onSaveClicked() }
            .addTo(compositeDisposable)

        // Cancel is routed through the view model too. The dialog closes only when dismissed
        // emits.
        binding.shippingAddressDialogCancelButton.clicks()
            .subscribe { shippingAddressDialogViewModel.inputs.onCancelClicked() }
            .addTo(compositeDisposable)
    }
}
