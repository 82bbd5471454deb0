package shipping

import ag.saitow.tyres.android.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.shipping.ShippingMethodFragment
import checkout2.CheckoutViewModel2
import checkout2.PaymentMethodViewModel
import com.jakewharton.rxbinding3.widget.itemSelections
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The shipping method (in ShippingMethodFragment) and the payment method of the order. The
 * chosen payment method reaches the checkout as its index (showIndex).
 */
class ShippingOptionsFragment : Fragment() {

    /**
     * This is set by injection in onAttach and handed on to the shipping method child.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var compositeDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The shipping method fragment takes its factory from here, also when it is restored.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            if (child is ShippingMethodFragment) child.viewModelFactory = viewModelFactory
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shipping_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        val arguments = requireArguments()
        // A missing flag reads as false and hides its part.
        val showShipping = arguments.getBoolean(SHOW_SHIPPING_KEY)
        val showPayment = arguments.getBoolean(SHOW_PAYMENT_KEY)
        // The shipping method child is added only once. After re-creation it is restored and gets
        // its factory from the attach listener.
        if (savedInstanceState == null && showShipping) {
            childFragmentManager.beginTransaction()
                .add(R.id.shipping_options_method, ShippingMethodFragment.newInstance(arguments.getString(CURRENCY_CODE_KEY) ?: ""))
                .commitNow()
        }
        view.findViewById<View>(R.id.shipping_options_payment)!!.visibility = if (showPayment) View.VISIBLE else View.GONE

        val checkoutViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CheckoutViewModel2::class.java]
        val paymentMethodViewModel = ViewModelProvider(this, viewModelFactory)[PaymentMethodViewModel::class.java]
        val spinner = view.findViewById<Spinner>(R.id.shipping_options_payment_spinner)!!

        // The checkout's distributor decides which payment methods are offered.
        checkoutViewModel.secondary.distributor
            .subscribe(paymentMethodViewModel::setDistributor)
            .addTo(compositeDisposable)

        // Each new list replaces the adapter, which puts the spinner back on its first item. With
        // an empty list nothing is selected.
        paymentMethodViewModel.paymentMethods
            .subscribe { methods ->
                spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                    methods.map { getString(it.titleResId) })
                // The first method is chosen until the user picks another one.
                if (methods.isNotEmpty()) paymentMethodViewModel.setSelectedPosition(spinner.selectedItemPosition.coerceAtLeast(0))
            }
            .addTo(compositeDisposable)

        // skipInitialValue drops the position the spinner has at subscription, and -1 means
        // nothing is selected, as with an empty list.
        spinner.itemSelections()
            .skipInitialValue()
            .filter { it >= 0 }
            .subscribe(paymentMethodViewModel::setSelectedPosition)
            .addTo(compositeDisposable)

        // showIndex receives the chosen method's code, not its position in the spinner.
        paymentMethodViewModel.selectedPayment
            .subscribe { checkoutViewModel.primary.showIndex(it.code) }
            .addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions hold this view's spinner, so they end with the view; the view models
        // outlive it.
        compositeDisposable.clear()
    }

    companion object {
        private const val CURRENCY_CODE_KEY = "currencyCode"
        private const val SHOW_SHIPPING_KEY = "showShipping"
        private const val SHOW_PAYMENT_KEY = "showPayment"

        fun newInstance(currencyCode: String, showShipping: Boolean, showPayment: Boolean): ShippingOptionsFragment =
            ShippingOptionsFragment().apply {
                arguments = Bundle().apply {
                    putString(CURRENCY_CODE_KEY, currencyCode)
                    putBoolean(SHOW_SHIPPING_KEY, showShipping)
                    putBoolean(SHOW_PAYMENT_KEY, showPayment)
                }
            }
    }
}
