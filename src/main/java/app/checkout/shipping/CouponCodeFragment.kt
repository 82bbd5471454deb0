package app.checkout.shipping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import binding.viewBinding
import checkout2.CheckoutViewModel2
import checkout2.CouponViewModel
import checkout2.FragmentPair
import checkout2.OfferViewModelHolder
import databinding.FragmentCouponCodeBinding
import injection.Injectx
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.checkout.model.ValidCouponCode
import reactive.combineWith
import textevents.TextChangeObservable
import textevents.TextObservable
import util.PriceFormatter
import viewevents.FocusChangeObservable
import viewevents.KeyEventObservable
import views.TextViewBinder

class CouponCodeFragment : Fragment() {
    private var viewBinding: FragmentCouponCodeBinding by viewBinding()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject var inputMethodManager: InputMethodManager? = null

    lateinit var checkoutViewModel: OfferViewModelHolder
    lateinit var couponCodeViewModel: FragmentPair

    lateinit var compositeDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback reads them.
        Injectx.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new container is created for every view. onDestroyView clears it, so subscriptions
        // never outlive the view they write to.
        compositeDisposable = CompositeDisposable()
        activity?.let {
            // If the fragment is not attached to an activity, checkoutViewModel is never assigned.
            // A later coupon result would then fail on the uninitialised lateinit property.
            checkoutViewModel = ViewModelProvider(it, viewModelFactory)[CheckoutViewModel2::class.java]
        }
        couponCodeViewModel = ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
        with(viewBinding) {
            couponCodeViewModel.secondary.code1Filters
                .subscribe { inputFilters ->
                    couponCode1EditText.filters = couponCode1EditText.filters + inputFilters
                    couponCode2EditText.filters = couponCode2EditText.filters + inputFilters
                    couponCode3EditText.filters = couponCode3EditText.filters + inputFilters
                    couponCode4EditText.filters = couponCode4EditText.filters + inputFilters
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.messageResId
                .subscribe(couponCodeMessage::setText)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.isLoading
                .subscribe(TextViewBinder(couponCodeLoadingSpinner))
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.couponError
                .subscribe { state ->
                    couponCodeValid.visibility = if (state.hasValue() && state.get()) View.VISIBLE else View.GONE
                    // When the state has no value, both the valid and invalid markers stay hidden.
                    // The invalid marker shows only when a value is present and it is false.
                    couponCodeInvalid.visibility = if (!state.hasValue() || state.get()) View.GONE else View.VISIBLE
                    // The visibility of the valid and invalid markers is set before this early
                    // return, so it still updates while the fragment has no context. Only the text
                    // colours are skipped in that case.
                    val context = context ?: return@subscribe
                    val inputTextColor = if (state.flag ==
                        false
                    ) {
                        // Both the input text and the message take this colour whenever the flag
                        // is false. Otherwise the input text is black and the message uses a
                        // different colour.
                        ContextCompat.getColor(context, 2131100544)
                    } else {
                        ContextCompat.getColor(context, android.R.color.black)
                    }
                    couponCode1EditText.setTextColor(inputTextColor)
                    couponCode2EditText.setTextColor(inputTextColor)
                    couponCode3EditText.setTextColor(inputTextColor)
                    couponCode4EditText.setTextColor(inputTextColor)
                    val titleTextColor = if (state.flag ==
                        false
                    ) {
                        ContextCompat.getColor(context, 2131100544)
                    } else {
                        ContextCompat.getColor(context, 2131099699)
                    }
                    couponCodeMessage.setTextColor(titleTextColor)
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.couponResult
                .subscribe { state ->
                    val label = if (state.hasValue()) {
                        // The message text is set to one formatted string, while the label sent to
                        // checkout is built from a second resource with the same formatted price.
                        // The two strings are independent, so changing one does not change the
                        // other.
                        couponCodeMessage.text = getString(
                            2131886287,
                            (state.get() as ValidCouponCode).let {
                                PriceFormatter.format(
                                    it.value,
                                    it.currencyCode,
                                )
                            },
                        )
                        getString(
                            2131886286,
                            (state.get() as ValidCouponCode).let {
                                PriceFormatter.format(
                                    it.value,
                                    it.currencyCode,
                                )
                            },
                        )
                    } else {
                        ""
                    }
                    // Checkout receives the state even when it is empty, paired with an empty
                    // label. This lets a cleared coupon reset the payment selection as well.
                    checkoutViewModel.primary.paymentMethodSelection.onNext(Pair(state, label))
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.resetSignal
                .subscribe { inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0) }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code1Text
                .map { it.toString() }
                .subscribe(couponCode1EditText::setText)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code1Focused
                .hide()
                .subscribe(couponCode1EditText::setEnabled)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code1Active
                .filter { it }
                .combineWith(couponCodeViewModel.secondary.code1Text)
                .subscribe { (_, code) ->
                    couponCode1EditText.requestFocus()
                    // An empty code needs no selection because the cursor is already at 0.
                    if (code.isEmpty()) return@subscribe

                    couponCode1EditText.setSelection(code.length)
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code1Length
                .hide()
                .subscribe(couponCode1EditText::setSelection)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code2Text
                .map { it.toString() }
                .subscribe(couponCode2EditText::setText)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code2Focused
                .hide()
                .subscribe(couponCode2EditText::setEnabled)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code2Active
                .filter { it }
                .combineWith(couponCodeViewModel.secondary.code2Text)
                .subscribe { (_, code) ->
                    couponCode2EditText.requestFocus()
                    if (code.isEmpty()) return@subscribe

                    couponCode2EditText.setSelection(code.length)
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code2Length
                .hide()
                .subscribe(couponCode2EditText::setSelection)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code3Text
                .map { it.toString() }
                .subscribe(couponCode3EditText::setText)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code3Focused
                .hide()
                .subscribe(couponCode3EditText::setEnabled)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code3Active
                .filter { it }
                .combineWith(couponCodeViewModel.secondary.code3Text)
                .subscribe { (_, code) ->
                    couponCode3EditText.requestFocus()
                    if (code.isEmpty()) return@subscribe

                    couponCode3EditText.setSelection(code.length)
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code3Length
                .hide()
                .subscribe(couponCode3EditText::setSelection)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code4Text
                .map { it.toString() }
                .subscribe(couponCode4EditText::setText)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code4Focused
                .hide()
                .subscribe(couponCode4EditText::setEnabled)
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code4Active
                .filter { it }
                .combineWith(couponCodeViewModel.secondary.code4Text)
                .subscribe { (_, code) ->
                    couponCode4EditText.requestFocus()
                    if (code.isEmpty()) return@subscribe

                    couponCode4EditText.setSelection(code.length)
                }
                .addTo(compositeDisposable)
            couponCodeViewModel.secondary.code4Length
                .hide()
                .subscribe(couponCode4EditText::setSelection)
                .addTo(compositeDisposable)
            // Only key events accepted by the filter are emitted and consumed
            KeyEventObservable(couponCode1EditText, CodeKeyEventFilter(this, 0))
                .subscribe(couponCodeViewModel.primary::onCode1KeyEvent)
                .addTo(compositeDisposable)
            // Each text change is forwarded as a submitted value, separately from the setCode and
            // cursor updates below.
            TextChangeObservable(couponCode1EditText)
                .subscribe { couponCodeViewModel.primary.code1Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            TextObservable(couponCode1EditText)
                .subscribe {
                    couponCodeViewModel.primary.setCode1(it)
                    // selectionStart is read after setCode1 so the view model receives the text
                    // first and the cursor position second.
                    couponCodeViewModel.primary.setCode1Cursor(couponCode1EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            FocusChangeObservable(couponCode1EditText)
                .subscribe(couponCodeViewModel.primary::onCode1FocusChanged)
                .addTo(compositeDisposable)
            KeyEventObservable(couponCode2EditText, CodeKeyEventFilter(this, 1))
                .subscribe(couponCodeViewModel.primary::onCode2KeyEvent)
                .addTo(compositeDisposable)
            TextChangeObservable(couponCode2EditText)
                .subscribe { couponCodeViewModel.primary.code2Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            TextObservable(couponCode2EditText)
                .subscribe {
                    couponCodeViewModel.primary.setCode2(it)
                    couponCodeViewModel.primary.setCode2Cursor(couponCode2EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            FocusChangeObservable(couponCode2EditText)
                .subscribe(couponCodeViewModel.primary::onCode2FocusChanged)
                .addTo(compositeDisposable)
            KeyEventObservable(couponCode3EditText, CodeKeyEventFilter(this, 2))
                .subscribe(couponCodeViewModel.primary::onCode3KeyEvent)
                .addTo(compositeDisposable)
            TextChangeObservable(couponCode3EditText)
                .subscribe { couponCodeViewModel.primary.code3Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            TextObservable(couponCode3EditText)
                .subscribe {
                    couponCodeViewModel.primary.setCode3(it)
                    couponCodeViewModel.primary.setCode3Cursor(couponCode3EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            FocusChangeObservable(couponCode3EditText)
                .subscribe(couponCodeViewModel.primary::onCode3FocusChanged)
                .addTo(compositeDisposable)
            KeyEventObservable(couponCode4EditText, CodeKeyEventFilter(this, 3))
                .subscribe(couponCodeViewModel.primary::onCode4KeyEvent)
                .addTo(compositeDisposable)
            TextChangeObservable(couponCode4EditText)
                .subscribe { couponCodeViewModel.primary.code4Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            TextObservable(couponCode4EditText)
                .subscribe {
                    couponCodeViewModel.primary.setCode4(it)
                    couponCodeViewModel.primary.setCode4Cursor(couponCode4EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            FocusChangeObservable(couponCode4EditText)
                .subscribe(couponCodeViewModel.primary::onCode4FocusChanged)
                .addTo(compositeDisposable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without a parent, so the root's layout params come from the
        // container the fragment manager adds it to.
        viewBinding = FragmentCouponCodeBinding.inflate(inflater)
        return viewBinding.root
    }
}
