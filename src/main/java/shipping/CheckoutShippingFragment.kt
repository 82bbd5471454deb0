package shipping

import ag.saitow.tyres.android.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.shipping.CouponCodeFragment
import app.checkout.shipping.ShippingAddressFragment
import checkout2.CheckoutViewModel2
import checkout2.RemarkViewModel
import checkoutflow.CheckoutStep
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The checkout's sections below the products, each shown only when the caller lists its step:
 * shipping address, shipping and payment method, remark and coupon code.
 */
class CheckoutShippingFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var compositeDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before restored child
        // fragments need it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_checkout_shipping, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        // Missing steps give an empty list, which shows none of the sections.
        val steps = requireArguments().getParcelableArrayList<CheckoutStep>(CHECKOUT_VIEWS_KEY) ?: arrayListOf()
        val showShipping = CheckoutStep.ShippingMethodSelection in steps
        val showPayment = CheckoutStep.PaymentMethodSelection in steps

        // The sections are added once; after a re-creation the fragment manager restores them.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            if (CheckoutStep.ShippingAddressSelection in steps) {
                transaction.add(R.id.checkout_shipping_address, ShippingAddressFragment())
            }
            // One child holds both shipping and payment. It is added when either step is listed
            // and is told which parts to show.
            if (showShipping || showPayment) {
                transaction.add(
                    R.id.checkout_shipping_options,
                    ShippingOptionsFragment.newInstance(requireArguments().getString(CURRENCY_CODE_KEY) ?: "", showShipping, showPayment)
                )
            }
            if (CheckoutStep.CouponCode in steps) {
                transaction.add(R.id.checkout_coupon, CouponCodeFragment())
            }
            // commitNow adds the children at once, before the views below are set up, not later on
            // the main thread.
            transaction.commitNow()
        }

        val remarkLayout = view.findViewById<View>(R.id.checkout_remark_layout)!!
        // The remark is part of this layout rather than a child fragment, so it is hidden instead
        // of left out.
        remarkLayout.visibility = if (CheckoutStep.Remark in steps) View.VISIBLE else View.GONE
        // The checkout view model is shared with the activity, while the remark view model belongs
        // to this fragment.
        val checkoutViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CheckoutViewModel2::class.java]
        val remarkViewModel = ViewModelProvider(this, viewModelFactory)[RemarkViewModel::class.java]
        // Every edit, and also the text present at subscription, goes to the remark view model.
        view.findViewById<EditText>(R.id.checkout_remark)!!.textChanges()
            .subscribe(remarkViewModel.primary::setRemark)
            .addTo(compositeDisposable)
        remarkViewModel.secondary.remarkOutput
            .subscribe(checkoutViewModel::showMessage)
            .addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions hold this view's widgets, so they end with the view; a new set is made
        // in the next onViewCreated.
        compositeDisposable.clear()
    }

    companion object {
        private const val CHECKOUT_VIEWS_KEY = "checkoutViews"
        private const val CURRENCY_CODE_KEY = "currencyCode"

        fun newInstance(checkoutViews: ArrayList<CheckoutStep>, currencyCode: String): CheckoutShippingFragment =
            CheckoutShippingFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(CHECKOUT_VIEWS_KEY, checkoutViews)
                    putString(CURRENCY_CODE_KEY, currencyCode)
                }
            }
    }
}
