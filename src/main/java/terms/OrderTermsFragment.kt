/*
 * Wires the order terms screen to the checkout view model that belongs to the activity. Each link
 * click pushes a terms type into termsType, and each delivery terms pair emitted after the view
 * exists opens CheckoutConditionActivity with its type and text; skip drops a pair already held at
 * that moment. The button's enabled flag comes from the checkbox together with the checkout's
 * validity and loading streams, and its spinner follows loading. All subscriptions share one
 * composite disposable, created when the view is created and cleared when it is destroyed.
 */
package terms

import ag.saitow.tyres.android.R
import ag.saitow.tyres.android.base.views.LoadingButton
import ag.saitow.tyres.android.checkout.CheckoutConditionActivity
import ag.saitow.tyres.android.checkout.EnabledSetter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import checkout2.CheckoutViewModel2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

/**
 * The distributor's terms of delivery and terms and conditions, the box that accepts them and the
 * order button: it orders only with the box ticked, a valid checkout and no request running.
 */
class OrderTermsFragment : Fragment() {

    /**
     * Set by the injection in onAttach and read in onViewCreated, so it must be injected before
     * the view is created.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Replaced in each onViewCreated, so a recreated view never adds to the subscriptions of an
     * earlier view.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the factory is set before any later lifecycle step can
        // need it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_terms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        // Keyed to the activity, so the same instance is returned to every screen of the activity
        // that asks for this class.
        val checkoutViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CheckoutViewModel2::class.java]
        val accepted = view.findViewById<CheckBox>(R.id.order_terms_checkbox)!!
        val orderButton = view.findViewById<LoadingButton>(R.id.order_terms_button)!!
        val enabled = EnabledSetter(1, orderButton, LoadingButton::class.java, "setEnabled", "setEnabled(Z)V", 0)

        view.findViewById<View>(R.id.order_terms_delivery_link)!!.clicks()
            .subscribe { checkoutViewModel.termsType.onNext(TERMS_OF_DELIVERY) }
            .addTo(compositeDisposable)
        view.findViewById<View>(R.id.order_terms_conditions_link)!!.clicks()
            .subscribe { checkoutViewModel.termsType.onNext(TERMS_AND_CONDITIONS) }
            .addTo(compositeDisposable)
        // The chosen terms of the distributor open in their own screen.
        checkoutViewModel.deliveryTermsPair
            .skip(if (checkoutViewModel.deliveryTermsPair.hasValue()) 1 else 0)
            .subscribe { (type, text) ->
                startActivity(Intent(requireContext(), CheckoutConditionActivity::class.java)
                    .putExtra("conditionType", type)
                    .putExtra("conditionText", text))
            }
            .addTo(compositeDisposable)

        // combineLatest emits only once each of the three sources has emitted. checkedChanges
        // emits the box's current state on subscribe. With the box ticked, valid true and loading
        // false the result is true; any of unticked, invalid or loading gives false.
        Observables.combineLatest(accepted.checkedChanges(), checkoutViewModel.isValid, checkoutViewModel.isLoading) { checked, valid, loading ->
            checked && valid && !loading
        }
            .subscribe { enabled(it) }
            .addTo(compositeDisposable)
        // The spinner follows loading alone, apart from the enabled flag above.
        checkoutViewModel.isLoading
            .subscribe(orderButton::setLoadingState)
            .addTo(compositeDisposable)
        // The click calls requestReset without checking the three conditions again.
        orderButton.clicks()
            .subscribe { checkoutViewModel.requestReset() }
            .addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes every subscription but keeps the container usable.
        compositeDisposable.clear()
    }

    private companion object {
        /**
         * Pushed into termsType by the two link clicks.
         */
        const val TERMS_OF_DELIVERY = "termsOfDelivery"
        const val TERMS_AND_CONDITIONS = "termsAndConditions"
    }
}
