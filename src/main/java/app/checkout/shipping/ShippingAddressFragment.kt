/*
 * Shows a checkout shipping address and keeps it in step with two view models. onViewCreated pulls
 * the offer model from the activity and the address model from the fragment, binds the address
 * model's streams to the views, and forwards the offer model's distributor, products, checkout
 * type, consent and selected address into the address model. Subscriptions tied to the view go
 * into compositeDisposable, which is cleared in onDestroyView. The reservation hint dialog goes
 * into dialogDisposable, which is cleared in onPause. The injected factory must be set before
 * onViewCreated runs, which onAttach ensures.
 */
package app.checkout.shipping

import ag.saitow.tyres.android.R
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel2
import checkout2.CheckoutViewModelHolder
import checkout2.OfferViewModelHolder
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import util.autoCleared
import app.views.FragmentShippingAddressBinding

class ShippingAddressFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach and used for both ViewModelProvider lookups, so
     * it must be injected before onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var checkoutViewModel: OfferViewModelHolder
    lateinit var shippingAddressViewModel: CheckoutViewModelHolder

    var viewBinding: FragmentShippingAddressBinding by autoCleared()

    /**
     * Created anew in each onViewCreated and cleared in onDestroyView, so bindings never outlive
     * the view they write to.
     */
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Holds only the reservation hint subscription and is cleared in onPause. Because it is
     * refilled only in onViewCreated, a resumed fragment keeps the same view but no longer shows
     * the hint.
     */
    lateinit var dialogDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is ready for any later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentShippingAddressBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onPause() {
        super.onPause()
        dialogDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        dialogDisposable = CompositeDisposable()
        // The offer model comes from the activity's store, so other fragments of the same activity
        // share its state. If activity is null, the property stays unset.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it, viewModelFactory).get(CheckoutViewModel2::class.java)
        }
        // The address model is scoped to this fragment and is recreated when the fragment itself
        // is removed.
        shippingAddressViewModel = ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel::class.java)
        viewBinding.run {
            // distinctUntilChanged skips repeated equal values, so a view is only written when its
            // text really changes.
            shippingAddressViewModel.viewModelAlias.recipientName
                .distinctUntilChanged()
                .subscribe(shippingAddressCompanyName1::setText)
                .addTo(compositeDisposable)

            shippingAddressViewModel.viewModelAlias.optionalCompany
                .distinctUntilChanged()
                .subscribe { text ->
                    shippingAddressCompanyName2.visibility = if (text.isPresent()) View.VISIBLE else View.GONE
                    shippingAddressCompanyName2.text = text.orNull()
                }
                .addTo(compositeDisposable)

            shippingAddressViewModel.viewModelAlias.street
                .distinctUntilChanged()
                .subscribe(shippingAddressStreet::setText)
                .addTo(compositeDisposable)

            shippingAddressViewModel.viewModelAlias.cityLine
                .distinctUntilChanged()
                .subscribe(shippingAddressZipAndCity::setText)
                .addTo(compositeDisposable)

            // This stream feeds shippingAddressSurcharge a second time below, so the text that is
            // shown depends on which subscription emitted last.
            shippingAddressViewModel.viewModelAlias.priceWithShipping
                .distinctUntilChanged()
                .subscribe(RxTextView.text(shippingAddressSurcharge))
                .addTo(compositeDisposable)

            // RxView.visibility maps true to VISIBLE and false to GONE, so the neutral shipping
            // message appears only for invoice checkouts.
            shippingAddressViewModel.viewModelAlias.isInvoice
                .distinctUntilChanged()
                .subscribe(RxView.visibility(shippingAddressNeutralShippingMessage))
                .addTo(compositeDisposable)

            // The neutral shipping fee, e.g. "4,90 €", is placed into fee_disclaimer.
            shippingAddressViewModel.viewModelAlias.priceWithShipping
                .distinctUntilChanged()
                .map { getString(R.string.fee_disclaimer, it) }
                .subscribe(shippingAddressSurcharge::setText)
                .addTo(compositeDisposable)

            // When the address is not loaded (false), the not-supported message shows and the
            // change button is disabled. When it is loaded (true), the reverse applies.
            shippingAddressViewModel.viewModelAlias.isAddressLoaded
                .distinctUntilChanged()
                .subscribe { isEnabled ->
                    shippingAddressChangeNotSupportedMessage.visibility = if (isEnabled) View.GONE else View.VISIBLE
                    shippingAddressChangeButton.isEnabled = isEnabled
                }
                .addTo(compositeDisposable)

            shippingAddressViewModel.viewModelAlias.loadTrigger
                .subscribe {
                    // There is no distinctUntilChanged here, so every emission of loadTrigger
                    // opens another dialog on the parent fragment manager.
                    ShippingAddressDialogFragment().show(parentFragmentManager, "ShippingAddressDialogFragment")
                }
                .addTo(compositeDisposable)

            // The following subscriptions copy the shared offer state into the address model, so
            // it can work out address and fee without reading the activity model itself.
            checkoutViewModel.secondary.distributor
                .subscribe(shippingAddressViewModel.viewModel::setDistributor)
                .addTo(compositeDisposable)

            checkoutViewModel.secondary.submitEnabledState
                .subscribe(shippingAddressViewModel.viewModel::setPrivacyAccepted)
                .addTo(compositeDisposable)

            checkoutViewModel.secondary.cartProducts
                .subscribe(shippingAddressViewModel.viewModel::setProducts)
                .addTo(compositeDisposable)

            checkoutViewModel.secondary.checkoutParcelable
                .subscribe(shippingAddressViewModel.viewModel::setCheckoutType)
                .addTo(compositeDisposable)

            // A click asks the address model to submit. The dialog opened through loadTrigger is
            // its visible result here.
            RxView.clicks(shippingAddressChangeButton)
                .subscribe {
                    shippingAddressViewModel.viewModel.submit()
                }
                .addTo(compositeDisposable)

            checkoutViewModel.secondary.selectedAddress
                .subscribe { selectedAddress -> shippingAddressViewModel.viewModel.selectAddress(selectedAddress) }
                .addTo(compositeDisposable)

            // An anonymous distributor (termsAccepted) brings up the reservation hint below.
            checkoutViewModel.secondary.termsAccepted
                .subscribe(shippingAddressViewModel.viewModel::setTermsAccepted)
                .addTo(compositeDisposable)

            // The filter drops false values, so only true emissions open the hint. Each true
            // emission builds a new dialog.
            shippingAddressViewModel.viewModelAlias.isAddressSaveEnabled
                .filter { it }
                .subscribe {
                    // requireContext is safe here because the subscription is cleared in onPause,
                    // before the fragment can lose its context.
                    AlertDialog.Builder(requireContext()).run {
                        setIcon(R.drawable.ic_warning)
                        setTitle(R.string.label_reservation_hint_shipping_address_modal_header)
                        setMessage(R.string.label_reservation_hint_shipping_address_modal_content)
                        // Close only dismisses the hint.
                        setPositiveButton(R.string.close, null)
                        create().show()
                    }
                }
                .addTo(dialogDisposable)
        }
    }

}
