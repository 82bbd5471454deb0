/*
 * Binds a coupon code entry screen of four text fields to a fragment-scoped CouponViewModel, and
 * passes coupon results to the shared checkout view model. Injection happens in onAttach,
 * onCreateView inflates the binding, and onViewCreated adds every subscription to a
 * CompositeDisposable that onDestroyView clears. Streams read from couponCodeViewModel.secondary
 * set each field's text, enabled state, focus, cursor, input filters, the loading spinner and the
 * validation styling. Key, text and focus events from each field flow back into
 * couponCodeViewModel.primary. When a coupon result arrives, it is paired with a formatted price
 * label and pushed to checkoutViewModel.primary.couponCode.
 */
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
import checkout2.CheckoutViewModel2
import checkout2.CouponViewModel
import checkout2.FragmentPair
import checkout2.OfferViewModelHolder
import com.gojuno.koptional.Some
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentCouponCodeBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.checkout.model.ValidCouponCode
import formatting.PriceFormatter
import util.autoCleared

class CouponCodeFragment : Fragment() {
    private var viewBinding: FragmentCouponCodeBinding by autoCleared()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable: when nothing is injected, the reset-signal handler does nothing and the keyboard
     * stays as it is.
     */
    @JvmField @Inject var inputMethodManager: InputMethodManager? = null

    /**
     * Obtained from the activity-scoped provider, so fragments of the same activity get the same
     * instance. It is assigned only when activity is non-null, and the coupon-result handler reads
     * it, so it must be set before any result is emitted.
     */
    lateinit var checkoutViewModel: OfferViewModelHolder
    /**
     * In this class the secondary side is only read and subscribed to, and the primary side only
     * receives calls and emissions.
     */
    lateinit var couponCodeViewModel: FragmentPair<CouponViewModel>

    /**
     * Recreated in every onViewCreated, so each set of subscriptions belongs to exactly one view
     * instance.
     */
    lateinit var compositeDisposable: CompositeDisposable

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and input manager are in place
        // before any later callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes every subscription made in onViewCreated, so no handler touches the binding
        // after the view is gone. Unlike dispose, clear leaves the container usable.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
        activity?.let {
            checkoutViewModel = ViewModelProvider(it, viewModelFactory)[CheckoutViewModel2::class.java]
        }
        // The fragment is the owner, so this view model outlives a destroyed view and its streams
        // are subscribed to again each time onViewCreated runs.
        couponCodeViewModel = ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
        with(viewBinding) {
            // Emitted filters are appended to each field's current array rather than replacing it,
            // so filters already set on the fields stay active.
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
            // RxBinding's visibility consumer maps true to VISIBLE and false to GONE.
            couponCodeViewModel.secondary.isLoading
                .subscribe(RxView.visibility(couponCodeLoadingSpinner))
                .addTo(compositeDisposable)
            // The optional holds a tri-state result. true shows only the valid marker, false shows
            // only the invalid marker, and an empty value hides both along with the message.
            couponCodeViewModel.secondary.couponError
                .subscribe { state ->
                    couponCodeValid.visibility = if (state.toNullable() == true) View.VISIBLE else View.GONE
                    couponCodeInvalid.visibility = if (state.toNullable() != false) View.GONE else View.VISIBLE
                    // The message tells the outcome of a check, so it shows only once there is one.
                    couponCodeMessage.visibility = if (state.toNullable() == null) View.GONE else View.VISIBLE
                    // Without a context, the handler stops after the visibility updates and leaves
                    // the text colours as they were.
                    val context = context ?: return@subscribe
                    // false gives all four fields the same resource colour; true or empty resets
                    // them to black.
                    val inputTextColor = if (state.toNullable() ==
                        false
                    ) {
                        ContextCompat.getColor(context, 2131100544)
                    } else {
                        ContextCompat.getColor(context, android.R.color.black)
                    }
                    couponCode1EditText.setTextColor(inputTextColor)
                    couponCode2EditText.setTextColor(inputTextColor)
                    couponCode3EditText.setTextColor(inputTextColor)
                    couponCode4EditText.setTextColor(inputTextColor)
                    // The message takes the same error colour as the fields for false, and a
                    // different resource colour otherwise.
                    val titleTextColor = if (state.toNullable() ==
                        false
                    ) {
                        ContextCompat.getColor(context, 2131100544)
                    } else {
                        ContextCompat.getColor(context, 2131099699)
                    }
                    couponCodeMessage.setTextColor(titleTextColor)
                }
                .addTo(compositeDisposable)
            // A Some result produces both a message text and a separate label, each built from a
            // string resource with the price formatted from the coupon's value and currencyCode.
            // Any other value gives an empty label.
            couponCodeViewModel.secondary.couponResult
                .subscribe { state ->
                    val label = if (state is Some) {
                        // Setting the message text here is a side effect inside the label
                        // computation; the value returned by the second getString is what becomes
                        // the label.
                        couponCodeMessage.text = getString(
                            2131886287,
                            state.value.let {
                                PriceFormatter.format(
                                    it.value,
                                    it.currencyCode,
                                )
                            },
                        )
                        getString(
                            2131886286,
                            state.value.let {
                                PriceFormatter.format(
                                    it.value,
                                    it.currencyCode,
                                )
                            },
                        )
                    } else {
                        ""
                    }
                    // The original optional travels with the label, so the receiver sees an absent
                    // coupon as the pair (empty optional, "").
                    checkoutViewModel.primary.couponCode.onNext(Pair(state, label))
                }
                .addTo(compositeDisposable)
            // Each signal hides the soft keyboard through this view's window token, with flags 0.
            couponCodeViewModel.secondary.resetSignal
                .subscribe { inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0) }
                .addTo(compositeDisposable)
            // Setting the text here also fires the text listeners subscribed below, so text pushed
            // from the view model flows back into primary as well.
            couponCodeViewModel.secondary.code1Text
                .map { it.toString() }
                .subscribe(couponCode1EditText::setText)
                .addTo(compositeDisposable)
            // hide() keeps the subscriber from casting back to the source subject; each emission
            // enables or disables the field.
            couponCodeViewModel.secondary.code1Focused
                .hide()
                .subscribe(couponCode1EditText::setEnabled)
                .addTo(compositeDisposable)
            // Only true emissions act. The field takes focus and, when the stored text is
            // non-empty, the cursor moves to its end: for stored text "AB" the selection becomes
            // 2. A null value counts as "".
            couponCodeViewModel.secondary.code1Active
                .filter { it }
                .map { it to (couponCodeViewModel.secondary.code1Text.value ?: "") }
                .subscribe { (_, code) ->
                    couponCode1EditText.requestFocus()
                    // With empty text there is nothing to skip over, so the cursor stays where
                    // requestFocus left it.
                    if (code.isEmpty()) return@subscribe

                    couponCode1EditText.setSelection(code.length)
                }
                .addTo(compositeDisposable)
            // Each emitted length becomes the cursor position.
            couponCodeViewModel.secondary.code1Length
                .hide()
                .subscribe(couponCode1EditText::setSelection)
                .addTo(compositeDisposable)
            // Fields 2 to 4 repeat field 1's bindings, each with its own streams and its own
            // EditText.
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
                .map { it to (couponCodeViewModel.secondary.code2Text.value ?: "") }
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
                .map { it to (couponCodeViewModel.secondary.code3Text.value ?: "") }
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
                .map { it to (couponCodeViewModel.secondary.code4Text.value ?: "") }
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
            RxView.keys(couponCode1EditText, BackspaceAtStartPredicate(this, 0))
                .subscribe(couponCodeViewModel.primary::onCode1KeyEvent)
                .addTo(compositeDisposable)
            // textChangeEvents emits the current text as soon as it is subscribed, so
            // code1Submitted receives the initial text once and then every change.
            RxTextView.textChangeEvents(couponCode1EditText)
                .subscribe { couponCodeViewModel.primary.code1Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            // skipInitialValue drops that first emission, so only changes made after binding reach
            // setCode1.
            RxTextView.textChanges(couponCode1EditText).skipInitialValue().distinctUntilChanged(IndexedFunction(1))
                .subscribe {
                    // The text is stored before the cursor, and the cursor is read from
                    // selectionStart after the change has been applied to the field.
                    couponCodeViewModel.primary.setCode1(it)
                    couponCodeViewModel.primary.setCode1Cursor(couponCode1EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            // focusChanges also emits the field's current focus state on subscription, followed by
            // every later change.
            RxView.focusChanges(couponCode1EditText)
                .subscribe(couponCodeViewModel.primary::onCode1FocusChanged)
                .addTo(compositeDisposable)
            // BackspaceAtStartPredicate takes a zero-based field index (0 to 3), while
            // IndexedFunction takes 1 to 4.
            RxView.keys(couponCode2EditText, BackspaceAtStartPredicate(this, 1))
                .subscribe(couponCodeViewModel.primary::onCode2KeyEvent)
                .addTo(compositeDisposable)
            RxTextView.textChangeEvents(couponCode2EditText)
                .subscribe { couponCodeViewModel.primary.code2Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            RxTextView.textChanges(couponCode2EditText).skipInitialValue().distinctUntilChanged(IndexedFunction(2))
                .subscribe {
                    couponCodeViewModel.primary.setCode2(it)
                    couponCodeViewModel.primary.setCode2Cursor(couponCode2EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            RxView.focusChanges(couponCode2EditText)
                .subscribe(couponCodeViewModel.primary::onCode2FocusChanged)
                .addTo(compositeDisposable)
            RxView.keys(couponCode3EditText, BackspaceAtStartPredicate(this, 2))
                .subscribe(couponCodeViewModel.primary::onCode3KeyEvent)
                .addTo(compositeDisposable)
            RxTextView.textChangeEvents(couponCode3EditText)
                .subscribe { couponCodeViewModel.primary.code3Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            RxTextView.textChanges(couponCode3EditText).skipInitialValue().distinctUntilChanged(IndexedFunction(3))
                .subscribe {
                    couponCodeViewModel.primary.setCode3(it)
                    couponCodeViewModel.primary.setCode3Cursor(couponCode3EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            RxView.focusChanges(couponCode3EditText)
                .subscribe(couponCodeViewModel.primary::onCode3FocusChanged)
                .addTo(compositeDisposable)
            RxView.keys(couponCode4EditText, BackspaceAtStartPredicate(this, 3))
                .subscribe(couponCodeViewModel.primary::onCode4KeyEvent)
                .addTo(compositeDisposable)
            RxTextView.textChangeEvents(couponCode4EditText)
                .subscribe { couponCodeViewModel.primary.code4Submitted.onNext(it.text()) }
                .addTo(compositeDisposable)
            RxTextView.textChanges(couponCode4EditText).skipInitialValue().distinctUntilChanged(IndexedFunction(4))
                .subscribe {
                    couponCodeViewModel.primary.setCode4(it)
                    couponCodeViewModel.primary.setCode4Cursor(couponCode4EditText.selectionStart)
                }
                .addTo(compositeDisposable)
            RxView.focusChanges(couponCode4EditText)
                .subscribe(couponCodeViewModel.primary::onCode4FocusChanged)
                .addTo(compositeDisposable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without the container. The framework calls this before
        // onViewCreated, so the binding exists when the subscriptions are wired.
        viewBinding = FragmentCouponCodeBinding.inflate(inflater)
        return viewBinding.root
    }
}
