/*
 * Shows a dialog where the user picks the invoice address, the delivery address or a manually
 * entered one, and binds its views to a ShippingAddressSource in both directions. onViewCreated
 * resolves up to three view models through the injected factory. It then subscribes views to the
 * deliveryForm outputs and feeds clicks, text changes and checkbox changes into the invoiceForm
 * inputs. A chosen address goes to whichever checkout view models were found, and then the dialog
 * dismisses itself. Every subscription goes into one CompositeDisposable that onDestroyView
 * clears, and injection in onAttach must run before onViewCreated reads viewModelFactory.
 */
package app.checkout.shipping

import ag.saitow.tyres.android.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.DialogFragment
import app.checkout2.DeliveryMethod
import app.views.FragmentShippingAddressDialogBinding
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel2
import checkout2.CheckoutViewModelHolder
import checkout2.OfferViewModelHolder
import checkout2.ShippingAddressSource
import checkout2.ShippingAddressViewModel
import com.gojuno.koptional.Some
import com.jakewharton.rxbinding2.view.RxView
import dagger.android.support.AndroidSupportInjection
import util.autoCleared
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ShippingAddressDialogFragment : DialogFragment() {
    /**
     * Filled by AndroidSupportInjection.inject in onAttach; because it is lateinit, reading it
     * before attachment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Declared as ShippingAddressSource but obtained as ShippingAddressViewModel from this
     * dialog's own ViewModelProvider scope, so it survives configuration changes and is cleared
     * together with the dialog.
     */
    lateinit var shippingAddressDialogViewModel: ShippingAddressSource
    /**
     * Created anew in each onViewCreated; clear() in onDestroyView disposes the held subscriptions
     * but leaves the container itself usable.
     */
    lateinit var compositeDisposable: CompositeDisposable

    // Activity-scoped checkout view model, if the dialog is attached to an activity
    var checkoutViewModel: OfferViewModelHolder? = null

    // View model of the parent fragment, if there is one
    var parentViewModel: CheckoutViewModelHolder? = null

    private var viewBinding: FragmentShippingAddressDialogBinding by autoCleared()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set by the time
        // onViewCreated builds the providers.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent view, so no layout parameters from a container are applied to
        // the root.
        viewBinding = FragmentShippingAddressDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops subscriptions from writing into views after they are destroyed; the
        // next onViewCreated builds a fresh container.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        shippingAddressDialogViewModel =
            ViewModelProvider(this, viewModelFactory)[ShippingAddressViewModel::class.java]
        activity?.let {
            // Scoped to the activity, so any other fragment of the same activity that asks the
            // same factory gets this instance; it stays null without an activity.
            checkoutViewModel = ViewModelProvider(it, viewModelFactory)[CheckoutViewModel2::class.java]
        }
        parentFragment?.let {
            // Only set when the dialog has a parent fragment; the CheckoutViewModel is then the
            // one scoped to that fragment.
            parentViewModel = ViewModelProvider(it, viewModelFactory)[CheckoutViewModel::class.java]
        }

        // The lambdas below capture this local binding instead of reading the delegated property
        // again each time they fire.
        val binding = viewBinding

        // Some shows and fills the invoice group, while any other value hides the group and leaves
        // its old texts in place; distinctUntilChanged skips re-rendering an equal state.
        shippingAddressDialogViewModel.deliveryForm.invoiceAddress
            .distinctUntilChanged()
            .subscribe { state ->
                binding.shippingAddressDialogInvoiceGroup.isVisible = state is Some
                val address = state.toNullable()
                if (address != null) {
                    val name2View = binding.shippingAddressDialogInvoiceName2
                    // The second-name row is hidden when name2 is null or has no characters; its
                    // text is still set, so a hidden row keeps the value.
                    name2View.isVisible = !address.name2.isNullOrEmpty()
                    binding.shippingAddressDialogInvoiceName.text = address.name1
                    name2View.text = address.name2
                    binding.shippingAddressDialogInvoiceStreet.text = address.street
                    binding.shippingAddressDialogInvoiceZipCity.text =
                        getString(2131886977, address.postCode, address.city)
                }
            }
            .addTo(compositeDisposable)

        // Same rendering as the invoice block, applied to the delivery group views.
        shippingAddressDialogViewModel.deliveryForm.deliveryAddress
            .distinctUntilChanged()
            .subscribe { state ->
                binding.shippingAddressDialogDeliveryGroup.isVisible = state is Some
                val address = state.toNullable()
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

        // The three selection flags drive the radio buttons' checked states; distinctUntilChanged
        // avoids repeated setChecked calls with an unchanged value.
        shippingAddressDialogViewModel.deliveryForm.isInvoiceSelected
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogInvoiceRadioButton::setChecked)
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.deliveryForm.isDeliverySelected
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogDeliveryRadioButton::setChecked)
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.deliveryForm.isManualSelected
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogManualRadioButton::setChecked)
            .addTo(compositeDisposable)

        // RxView.visibility maps true to VISIBLE and false to GONE, so the isInvoice output shows
        // or removes the manual address group.
        shippingAddressDialogViewModel.deliveryForm.isInvoice
            .distinctUntilChanged()
            .subscribe(RxView.visibility(binding.shippingAddressDialogManualGroup))
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.deliveryForm.titleRes
            .distinctUntilChanged()
            .subscribe(binding.shippingAddressDialogManualNeutralShippingMessage::setText)
            .addTo(compositeDisposable)

        // The neutral shipping option is only shown for a visible manual address
        Observables.combineLatest(
            shippingAddressDialogViewModel.deliveryForm.isInvoice,
            shippingAddressDialogViewModel.deliveryForm.isChecked
        )
            .map { (manualVisible, neutralAvailable) -> manualVisible && neutralAvailable }
            .distinctUntilChanged()
            .subscribe(RxView.visibility(binding.shippingAddressDialogManualNeutralCheckBox))
            .addTo(compositeDisposable)

        // Each boolean error flag sets the mandatory-field message on its layout when true and
        // clears it with null when false. For example, nameError emitting true and then false
        // shows and then removes the message under the name field.
        shippingAddressDialogViewModel.deliveryForm.nameError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualNameLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.deliveryForm.streetError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualStreetLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.deliveryForm.zipError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualZipLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        shippingAddressDialogViewModel.deliveryForm.cityError
            .distinctUntilChanged()
            .subscribe {
                binding.shippingAddressDialogManualCityLayout.error =
                    if (it) getString(R.string.common_mandatory_field) else null
            }
            .addTo(compositeDisposable)

        // Overwrites all four manual fields on every emission, with no distinctUntilChanged. Once
        // the textChanges subscriptions below exist, each setText also emits, so these values flow
        // back into invoiceForm.
        shippingAddressDialogViewModel.deliveryForm.lastSelectedAddress
            .subscribe { address ->
                binding.shippingAddressDialogManualNameEditText.setText(address.name1)
                binding.shippingAddressDialogManualStreetEditText.setText(address.street)
                binding.shippingAddressDialogManualZipEditText.setText(address.postCode)
                binding.shippingAddressDialogManualCityEditText.setText(address.city)
            }
            .addTo(compositeDisposable)

        // Setting the checkbox here also triggers checkedChanges below when the state actually
        // changes, which passes the value on to setSaveAddress.
        shippingAddressDialogViewModel.deliveryForm.saveAddressFlag
            .subscribe(binding.shippingAddressDialogManualNeutralCheckBox::setChecked)
            .addTo(compositeDisposable)

        // Each present checkout view model receives the selected address, the activity one through
        // primary and the parent one through viewModel, and only after both calls does the dialog
        // dismiss.
        shippingAddressDialogViewModel.deliveryForm.addressSelection
            .subscribe {
                checkoutViewModel?.primary?.setSelectedAddress(it)
                parentViewModel?.viewModel?.selectAddress(it)

                dismiss()
            }
            .addTo(compositeDisposable)

        // Closes the dialog without passing any address to the checkout view models.
        shippingAddressDialogViewModel.deliveryForm.resetTrigger
            .subscribe { dismiss() }
            .addTo(compositeDisposable)

        // Bound only when a parent view model exists; each emitted price is formatted into the
        // surcharge label text.
        parentViewModel?.viewModelAlias?.priceWithShipping?.let { surcharge ->
            surcharge
                .map { getString(R.string.checkout_and_surcharge, it) }
                .subscribe(binding.shippingAddressDialogManualSurcharge::setText)
                .addTo(compositeDisposable)
        }

        // Without an activity view model this chain is skipped, and invoiceForm receives no
        // distributor from here.
        checkoutViewModel?.secondary?.distributor
            ?.subscribe(shippingAddressDialogViewModel.invoiceForm::setDistributor)
            ?.addTo(compositeDisposable)

        // hide() keeps the checkout view model's subject type from reaching this fragment, so the
        // dialog can only observe the stored or selected address and never push one back.
        checkoutViewModel?.secondary?.savedAddress
            ?.hide()
            ?.subscribe(shippingAddressDialogViewModel.invoiceForm::setSelectedAddress)
            ?.addTo(compositeDisposable)

        // Each selectionState value is sent to the activity view model's primary as a new address;
        // unlike addressSelection, this does not dismiss the dialog.
        shippingAddressDialogViewModel.deliveryForm.selectionState
            .subscribe {
                checkoutViewModel?.primary?.setNewAddress(it)
            }
            .addTo(compositeDisposable)

        // A radio button click only reports the chosen DeliveryMethod. The checked state comes
        // back through the isInvoiceSelected, isDeliverySelected and isManualSelected outputs above.
        binding.shippingAddressDialogInvoiceRadioButton.clicks()
            .subscribe {
                shippingAddressDialogViewModel.invoiceForm.deliveryMethod.onNext(DeliveryMethod.Invoice)
            }
            .addTo(compositeDisposable)

        binding.shippingAddressDialogDeliveryRadioButton.clicks()
            .subscribe {
                shippingAddressDialogViewModel.invoiceForm.deliveryMethod.onNext(DeliveryMethod.Delivery)
            }
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualRadioButton.clicks()
            .subscribe {
                shippingAddressDialogViewModel.invoiceForm.deliveryMethod.onNext(DeliveryMethod.Manual)
            }
            .addTo(compositeDisposable)

        // textChanges also emits the current text on subscribe, so invoiceForm receives the
        // initial field contents at once, followed by each later edit.
        binding.shippingAddressDialogManualNameEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.invoiceForm::setName)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualStreetEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.invoiceForm::setStreet)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualZipEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.invoiceForm::setZip)
            .addTo(compositeDisposable)

        binding.shippingAddressDialogManualCityEditText.textChanges()
            .subscribe(shippingAddressDialogViewModel.invoiceForm::setCity)
            .addTo(compositeDisposable)

        // checkedChanges emits the current checked state on subscribe and then each change.
        binding.shippingAddressDialogManualNeutralCheckBox.checkedChanges()
            .subscribe(shippingAddressDialogViewModel.invoiceForm::setSaveAddress)
            .addTo(compositeDisposable)

        // The Save and Cancel buttons only call into invoiceForm; the dialog closes later through
        // the addressSelection or resetTrigger subscriptions above.
        binding.shippingAddressDialogSaveButton.clicks()
            .subscribe { shippingAddressDialogViewModel.invoiceForm.refreshManual() }
            .addTo(compositeDisposable)

        binding.shippingAddressDialogCancelButton.clicks()
            .subscribe { shippingAddressDialogViewModel.invoiceForm.refreshInvoice() }
            .addTo(compositeDisposable)
    }
}
