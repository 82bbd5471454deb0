package shipping

import ag.saitow.tyres.android.R
import ag.saitow.tyres.android.checkout.FirstTextSetter
import ag.saitow.tyres.android.checkout.FourthTextSetter
import ag.saitow.tyres.android.checkout.SecondTextSetter
import ag.saitow.tyres.android.checkout.ThirdTextSetter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import checkout2.CheckoutViewModel2
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The order's sums: the products' price, the shipping method's price, the platform's shipping
 * cost and the number of order lines.
 */
class ShippingSummaryFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var compositeDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shipping_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        // The view model is shared with the activity, so the sums follow the choices made in the
        // other checkout fragments.
        val checkoutViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CheckoutViewModel2::class.java]
        val itemsPrice = FirstTextSetter(1, view.findViewById<TextView>(R.id.summary_items_price)!!, TextView::class.java,
            "setText", "setText(Ljava/lang/CharSequence;)V", 0)
        val shippingPrice = SecondTextSetter(1, view.findViewById<TextView>(R.id.summary_shipping_price)!!, TextView::class.java,
            "setText", "setText(Ljava/lang/CharSequence;)V", 0)
        val fee = ThirdTextSetter(1, view.findViewById<TextView>(R.id.summary_fee)!!, TextView::class.java,
            "setText", "setText(Ljava/lang/CharSequence;)V", 0)
        val quantity = FourthTextSetter(1, view.findViewById<TextView>(R.id.summary_quantity)!!, TextView::class.java,
            "setText", "setText(Ljava/lang/CharSequence;)V", 0)

        // Each sum text is shown exactly as the view model emits it.
        checkoutViewModel.priceText.subscribe { itemsPrice(it) }.addTo(compositeDisposable)
        checkoutViewModel.shippingPriceText.subscribe { shippingPrice(it) }.addTo(compositeDisposable)
        // shippingText is the platform's shipping cost and goes into the fee row, apart from the
        // method's price above it.
        checkoutViewModel.shippingText.subscribe { fee(it) }.addTo(compositeDisposable)
        // The number of order lines is filled into a string resource, so 3 gives that text with 3
        // in it.
        checkoutViewModel.totalQuantity
            .subscribe { quantity(getString(R.string.checkout_summary_lines, it)) }
            .addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions hold this view's text views, so they end with the view; a new set is
        // made in the next onViewCreated.
        compositeDisposable.clear()
    }
}
