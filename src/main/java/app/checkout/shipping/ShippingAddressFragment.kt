package app.checkout.shipping

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import checkout2.CheckoutViewModelHolder
import checkout2.OfferViewModel
import checkout2.OfferViewModelHolder
import checkout2.ShippingAddressViewModel
import core.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.login.DialogClickListener
import mapper.ClickToUnit
import ui.TextViewBinder
import util.viewBinding
import app.views.FragmentShippingAddressBinding
import widget.ButtonClicks

class ShippingAddressFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var checkoutViewModel: OfferViewModelHolder
    lateinit var shippingAddressViewModel: CheckoutViewModelHolder

    var viewBinding: FragmentShippingAddressBinding by viewBinding()

    lateinit var compositeDisposable: CompositeDisposable
    lateinit var dialogDisposable: CompositeDisposable

    /**
     * Injection runs before super.onAttach so viewModelFactory is set before any lifecycle work
     * that may reach for a ViewModel.
     */
    override fun onAttach(context: Context) {
        ViewUtils.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentShippingAddressBinding.inflate(inflater)
        return viewBinding.root
    }

    /**
     * The bindings hold references to the views, so they are cleared together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onPause() {
        super.onPause()
        dialogDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fresh containers are made for every view, because the previous ones were cleared when
        // the old view was destroyed.
        compositeDisposable = CompositeDisposable()
        dialogDisposable = CompositeDisposable()
        activity?.let {
            // This ViewModel is scoped to the host activity, so its state is shared with the other
            // checkout screens. If the fragment has no activity, checkoutViewModel stays
            // uninitialised and the later reads of it throw.
            checkoutViewModel = ViewModelProvider(it, viewModelFactory).get(OfferViewModel::class.java)
        }
        // This ViewModel is scoped to the fragment, so each fragment instance gets its own
        // shipping address state.
        shippingAddressViewModel = ViewModelProvider(this, viewModelFactory).get(ShippingAddressViewModel::class.java)
        viewBinding.run {
            shippingAddressViewModel.viewModelAlias.recipientName
                .distinctUntilChanged()
                .subscribe(shippingAddressCompanyName1::setText)
                .addTo(compositeDisposable)

            shippingAddressViewModel.viewModelAlias.optionalCompany
                .distinctUntilChanged()
                .subscribe { text ->
                    shippingAddressCompanyName2.visibility = if (text.isPresent()) View.VISIBLE else View.GONE
                    shippingAddressCompanyName2.text = text.get()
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

            shippingAddressViewModel.viewModelAlias.priceWithShipping
                .distinctUntilChanged()
                .subscribe(TextViewBinder(shippingAddressSurcharge))
                .addTo(compositeDisposable)

            shippingAddressViewModel.viewModelAlias.isInvoice
                .distinctUntilChanged()
                .subscribe(TextViewBinder(shippingAddressNeutralShippingMessage))
                .addTo(compositeDisposable)

            // combineLatest emits only once all three sources have emitted. The selected address
            // is ignored in the text, but its emissions still re-render the disclaimer. For
            // example, fee 4.90 with currency EUR gives "4.90 EUR", which is then placed into
            // fee_disclaimer.
            Observables.combineLatest(
                shippingAddressViewModel.viewModelAlias.shippingFee,
                shippingAddressViewModel.viewModelAlias.currency,
                shippingAddressViewModel.viewModelAlias.selectedAddress
            )
                .distinctUntilChanged()
                .map { (fee, currency, _) -> "$fee $currency" }
                .map { getString(R.string.fee_disclaimer, it) }
                .subscribe(shippingAddressSurcharge::setText)
                .addTo(compositeDisposable)

            // When the address cannot be changed, the button is disabled and the explanatory
            // message is shown instead.
            shippingAddressViewModel.viewModelAlias.isAddressChangeable
                .distinctUntilChanged()
                .subscribe { isEnabled ->
                    shippingAddressChangeNotSupportedMessage.visibility = if (isEnabled) View.GONE else View.VISIBLE
                    shippingAddressChangeButton.isEnabled = isEnabled
                }
                .addTo(compositeDisposable)

            // There is no distinctUntilChanged here, so every emission opens a new dialog.
            shippingAddressViewModel.viewModelAlias.showAddressDialog
                .subscribe {
                    ShippingAddressDialogFragment().show(parentFragmentManager, "ShippingAddressDialogFragment")
                }
                .addTo(compositeDisposable)

            // The next four subscriptions forward checkout data from the shared ViewModel into the
            // shipping address ViewModel.
            checkoutViewModel.viewModelAlias.distributor
                .subscribe(shippingAddressViewModel.viewModel::onDistributorLoaded)
                .addTo(compositeDisposable)

            checkoutViewModel.viewModelAlias.isOwnStock
                .subscribe(shippingAddressViewModel.viewModel::onIsOwnStock)
                .addTo(compositeDisposable)

            checkoutViewModel.viewModelAlias.products
                .subscribe(shippingAddressViewModel.viewModel::onProductsLoaded)
                .addTo(compositeDisposable)

            checkoutViewModel.viewModelAlias.checkoutType
                .subscribe(shippingAddressViewModel.viewModel::onCheckoutTypeLoaded)
                .addTo(compositeDisposable)

            // Each click submits. Clicks are only delivered while the button is enabled.
            ButtonClicks(shippingAddressChangeButton)
                .map(ClickToUnit)
                .subscribe {
                    shippingAddressViewModel.viewModel.submit()
                }
                .addTo(compositeDisposable)

            checkoutViewModel.viewModelAlias.selectedAddress
                .subscribe { selectedAddress -> shippingAddressViewModel.viewModel.selectAddress(selectedAddress) }
                .addTo(compositeDisposable)

            // Any emission marks the terms as accepted; the emitted value itself is not read.
            checkoutViewModel.viewModelAlias.termsAccepted
                .subscribe { shippingAddressViewModel.viewModel.setTermsAccepted(true) }
                .addTo(compositeDisposable)

            // Only true values open the modal. The subscription lives in dialogDisposable, so it
            // is dropped on pause rather than on view destruction.
            shippingAddressViewModel.viewModelAlias.showReservationHint
                .filter { it }
                .subscribe {
                    AlertDialog.Builder(requireContext()).run {
                        setIcon(R.drawable.ic_warning)
                        setTitle(R.string.label_reservation_hint_shipping_address_modal_header)
                        setMessage(R.string.label_reservation_hint_shipping_address_modal_content)
                        setPositiveButton(R.string.close, DialogClickListener(this@ShippingAddressFragment))
                        create().show()
                    }
                }
                .addTo(dialogDisposable)
        }
    }

}
