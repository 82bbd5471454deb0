/*
 * Drives a four-box coupon code entry and validates the code once typing pauses. The setters and
 * listener callbacks push text, cursor, focus and key events into per-box subjects. The init block
 * wires them so that a box holding three characters unlocks and activates the next one, a box that
 * shrinks relocks the next one, and a backspace on an empty box moves back to an earlier box. The
 * four texts are then joined into one dashed code; each change clears the previous verdict and,
 * after two quiet seconds, either asks couponCodeRepository to validate it or marks it invalid.
 * Every subscription lives in codeSubscriptions or timerDisposable until onCleared.
 */
package checkout2

import android.text.InputFilter
import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import app.checkout.model.ValidCouponCode
import checkout.CouponValidator
import com.lanvovan.tyre24.network.models.generic.ValidateCouponCodeResponse
import ag.saitow.tyres.android.R
import app.checkout2.CouponError
import app.network.ApiResult
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CouponViewModel(
    private val couponCodeRepository: CouponValidator,
    private val platformCurrencyCode: String,
) : ViewModel(),
    KeyEventListener,
    FragmentPair<CouponViewModel> {
    /**
     * Holds every wiring made in init and is disposed in onCleared; timerDisposable holds only the
     * pending validation call, which each new code clears so a late answer for an older code is
     * dropped.
     */
    private val codeSubscriptions = CompositeDisposable()
    private val timerDisposable = CompositeDisposable()

    /**
     * Box 1 state: Text keeps the last non-empty input, Focused marks the box as unlocked, Active
     * marks the one box currently shown as active, and Length mirrors the reported cursor position
     * or the length after a deletion.
     */
    val code1Text = BehaviorSubject.create<CharSequence>()
    /**
     * Starts true so the first box is unlocked from the outset; the key-event handlers test this
     * value before deleting from box 1.
     */
    val code1Focused = BehaviorSubject.createDefault(true)
    val code1Active = BehaviorSubject.create<Boolean>()
    val code1Length = BehaviorSubject.create<Int>()

    val code2Text = BehaviorSubject.create<CharSequence>()
    /**
     * No default, so code2Focused.value == true is false until box 1 has first reached three
     * characters.
     */
    val code2Focused = BehaviorSubject.create<Boolean>()
    val code2Active = BehaviorSubject.create<Boolean>()
    val code2Length = BehaviorSubject.create<Int>()

    val code3Text = BehaviorSubject.create<CharSequence>()
    val code3Focused = BehaviorSubject.create<Boolean>()
    val code3Active = BehaviorSubject.create<Boolean>()
    val code3Length = BehaviorSubject.create<Int>()

    val code4Text = BehaviorSubject.create<CharSequence>()
    val code4Focused = BehaviorSubject.create<Boolean>()
    val code4Active = BehaviorSubject.create<Boolean>()
    val code4Length = BehaviorSubject.create<Int>()

    /**
     * None means no valid coupon, and every change of the code resets it to None.
     */
    val couponResult =
        BehaviorSubject.createDefault<Optional<ValidCouponCode>>(None)
    /**
     * None means no verdict yet, Some(true) a valid coupon and Some(false) a refused or badly
     * shaped code.
     */
    val couponError =
        BehaviorSubject.createDefault<Optional<Boolean>>(None)
    /**
     * Emitted right after each validation request is started, not when the server answers.
     */
    val resetSignal = PublishSubject.create<Unit>()
    val isLoading = BehaviorSubject.createDefault(false)
    /**
     * Starts on the invalid-coupon message so a Some(false) verdict always has a message to show.
     */
    val messageResId =
        BehaviorSubject.createDefault(R.string.code_coupon_message_invalid_coupon)

    /**
     * The length limit of 3 matches the length == 3 checks that unlock the next box.
     */
    val code1Filters = BehaviorSubject.createDefault<List<InputFilter>>(
        listOf(
            InputFilter.LengthFilter(3),
            InputFilter.AllCaps(),
            DigitOnlyFilter()
        )
    )

    /**
     * Submitted only feeds activeCursorPosition with its length; Input feeds the text, the
     * unlocking rules and the combined code.
     */
    val code1Input = PublishSubject.create<CharSequence>()
    val code1Submitted = PublishSubject.create<CharSequence>()
    /**
     * Enabled carries focus changes, Cursor the cursor positions from setCode1Cursor, and
     * KeyEvents the backspaces routed from the listener callbacks.
     */
    private val code1Enabled = PublishSubject.create<Boolean>()
    private val code1Cursor = PublishSubject.create<Int>()
    private val code1KeyEvents = PublishSubject.create<KeyEvent>()

    val code2Input = PublishSubject.create<CharSequence>()
    val code2Submitted = PublishSubject.create<CharSequence>()
    private val code2Enabled = PublishSubject.create<Boolean>()
    private val code2Cursor = PublishSubject.create<Int>()
    private val code2KeyEvents = PublishSubject.create<KeyEvent>()

    val code3Input = PublishSubject.create<CharSequence>()
    val code3Submitted = PublishSubject.create<CharSequence>()
    private val code3Enabled = PublishSubject.create<Boolean>()
    private val code3Cursor = PublishSubject.create<Int>()
    private val code3KeyEvents = PublishSubject.create<KeyEvent>()

    val code4Input = PublishSubject.create<CharSequence>()
    val code4Submitted = PublishSubject.create<CharSequence>()
    private val code4Enabled = PublishSubject.create<Boolean>()
    private val code4Cursor = PublishSubject.create<Int>()
    private val code4KeyEvents = PublishSubject.create<KeyEvent>()

    /**
     * The length last reported for the box in use by a submit or a focus change; it is compared
     * with the current text to spot a backspace on an already empty box.
     */
    private val activeCursorPosition = BehaviorSubject.create<Int>()

    // Emits the combined code of all four boxes whenever it changes.
    private val submittedCode = PublishSubject.create<String>()

    init {

        // Empty inputs are never stored, so code1Text keeps the last non-empty value: typing "12",
        // then "1", then "" leaves code1Text at "1".
        code1Input.filter { it.isNotEmpty() }.subscribe(code1Text::onNext)
            .addTo(codeSubscriptions)

        // A full first box unlocks the second one
        code1Input.filter { it.length == 3 }.subscribe {
            // Unlocks box 2 before making it the active one.
            code2Focused.onNext(true)
            showCode2Mode()
        }.addTo(codeSubscriptions)

        // Box 1 is no longer full while box 2 is still empty, so box 2 is locked again
        code1Input.withLatestFrom(code2Text) { t, u -> t.length < 3 && u.length == 0 }
            .filter { it }
            .subscribe {
                // withLatestFrom drops events until code2Text has a value, and only
                // removeLastCode2Char can set it to an empty string, so this fires only after such
                // a deletion.
                code2Focused.onNext(false)
            }.addTo(codeSubscriptions)

        // Box 1 gaining focus while it is not full and box 2 is empty locks box 2 again.
        code1Enabled.withLatestFrom(code1Text, code2Text) { t, t1, t2 -> t && t2.length == 0 && t1.length < 3 }
            .filter { it }
            .subscribe {
                code2Focused.onNext(false)
            }.addTo(codeSubscriptions)

        // The cursor position is taken as the box length, since typing keeps the cursor at the
        // end.
        code1Cursor.subscribe(code1Length::onNext).addTo(codeSubscriptions)

        code2Input.filter { it.isNotEmpty() }.subscribe(code2Text::onNext)
            .addTo(codeSubscriptions)

        // A full second box unlocks the third one
        code2Input.filter { it.length == 3 }.subscribe {
            code3Focused.onNext(true)
            showCode3Mode()
        }.addTo(codeSubscriptions)

        code2Input.withLatestFrom(code3Text) { t, u -> t.length < 3 && u.length == 0 }
            .filter { it }
            .subscribe {
                code3Focused.onNext(false)
            }.addTo(codeSubscriptions)

        // Cursor moved back on an empty second box: go back to box 1
        Observables.combineLatest(code2Input, code2Cursor)
            .withLatestFrom(activeCursorPosition) { t, u -> u > t.first.length && t.first.isEmpty() && t.second == 0 }
            .filter { it }
            .subscribe {
                // Example: activeCursorPosition is 1 and box 2 now reports "" with cursor 0, so 1
                // > 0 and box 1 becomes active.
                showCode1Mode()
            }.addTo(codeSubscriptions)

        code2Submitted.map { it.length }.subscribe {
            activeCursorPosition.onNext(it)
        }.addTo(codeSubscriptions)

        // Any focus change of box 2, gained or lost, records its current stored length as the
        // reference for the backspace check.
        code2Enabled.withLatestFrom(code2Text) { t, u -> u.length }.subscribe {
            activeCursorPosition.onNext(it)
        }.addTo(codeSubscriptions)

        // Box 2 losing focus while empty and box 1 is not full locks box 2.
        code2Enabled.withLatestFrom(code1Text, code2Text) { t, t1, t2 -> !t && t2.length == 0 && t1.length < 3 }
            .filter { it }
            .subscribe {
                code2Focused.onNext(false)
            }.addTo(codeSubscriptions)

        code2Enabled.withLatestFrom(code2Text, code3Text) { t, t1, t2 -> t && t2.length == 0 && t1.length < 3 }
            .filter { it }
            .subscribe {
                code3Focused.onNext(false)
            }.addTo(codeSubscriptions)

        // A backspace in box 2 deletes from box 1 if it is unlocked, which also makes box 1
        // active; otherwise box 1 is only made active.
        code2KeyEvents.subscribe {
            when {
                code1Focused.value == true -> removeLastCode1Char()
                else -> showCode1Mode()
            }
        }.addTo(codeSubscriptions)

        code2Cursor.subscribe(code2Length::onNext).addTo(codeSubscriptions)

        code3Input.filter { it.isNotEmpty() }.subscribe(code3Text::onNext)
            .addTo(codeSubscriptions)

        // A full third box unlocks the fourth one
        code3Input.filter { it.length == 3 }.subscribe {
            // With no showCode4Mode, the four active flags are set here so only box 4 is active.
            code4Focused.onNext(true)
            code1Active.onNext(false)
            code2Active.onNext(false)
            code3Active.onNext(false)
            code4Active.onNext(true)
        }.addTo(codeSubscriptions)

        code3Input.withLatestFrom(code4Text) { t, u -> t.length < 3 && u.length == 0 }
            .filter { it }
            .subscribe {
                code4Focused.onNext(false)
            }.addTo(codeSubscriptions)

        // Cursor moved back on an empty third box: go back to the previous box
        Observables.combineLatest(code3Input, code3Cursor)
            .withLatestFrom(activeCursorPosition) { t, u -> u > t.first.length && t.first.isEmpty() && t.second == 0 }
            .filter { it }
            .subscribe {
                when {
                    // Goes back to the nearest earlier box that is still unlocked.
                    code2Focused.value == true -> showCode2Mode()
                    else -> showCode1Mode()
                }
            }.addTo(codeSubscriptions)

        code3Submitted.map { it.length }.subscribe(activeCursorPosition::onNext)
            .addTo(codeSubscriptions)

        code3Enabled.withLatestFrom(code3Text) { t, u -> u.length }.subscribe(activeCursorPosition::onNext)
            .addTo(codeSubscriptions)

        code3Enabled.withLatestFrom(code2Text, code3Text) { t, t1, t2 -> !t && t2.length == 0 && t1.length < 3 }
            .filter { it }
            .subscribe {
                code3Focused.onNext(false)
            }.addTo(codeSubscriptions)

        code3Enabled.withLatestFrom(code3Text, code4Text) { t, t1, t2 -> t && t2.length == 0 && t1.length < 3 }
            .filter { it }
            .subscribe {
                code4Focused.onNext(false)
            }.addTo(codeSubscriptions)

        // Deletes from the nearest earlier unlocked box, checked from box 2 down to box 1.
        code3KeyEvents.subscribe {
            when {
                code2Focused.value == true -> removeLastCode2Char()
                code1Focused.value == true -> removeLastCode1Char()
                else -> showCode1Mode()
            }
        }.addTo(codeSubscriptions)

        code3Cursor.subscribe(code3Length::onNext).addTo(codeSubscriptions)

        code4Input.filter { it.isNotEmpty() }.subscribe(code4Text::onNext)
            .addTo(codeSubscriptions)

        // Cursor moved back on an empty fourth box: go back to the previous box
        Observables.combineLatest(code4Input, code4Cursor)
            .withLatestFrom(activeCursorPosition) { t, u -> u > t.first.length && t.first.isEmpty() && t.second == 0 }
            .filter { it }
            .subscribe {
                when {
                    code3Focused.value == true -> showCode3Mode()
                    code2Focused.value == true -> showCode2Mode()
                    else -> showCode1Mode()
                }
            }.addTo(codeSubscriptions)

        code4Submitted.map { it.length }.subscribe(activeCursorPosition::onNext)
            .addTo(codeSubscriptions)

        code4Enabled.withLatestFrom(code4Text) { t, u -> u.length }.subscribe(activeCursorPosition::onNext)
            .addTo(codeSubscriptions)

        code4Enabled.withLatestFrom(code3Text, code4Text) { t, t1, t2 -> !t && t2.length == 0 && t1.length < 3 }
            .filter { it }
            .subscribe {
                code4Focused.onNext(false)
            }.addTo(codeSubscriptions)

        code4KeyEvents.subscribe {
            when {
                code3Focused.value == true -> removeLastCode3Char()
                code2Focused.value == true -> removeLastCode2Char()
                code1Focused.value == true -> removeLastCode1Char()
                else -> showCode1Mode()
            }
        }.addTo(codeSubscriptions)

        code4Cursor.subscribe(code4Length::onNext).addTo(codeSubscriptions)

        // combineLatest emits only after each of the four inputs has emitted at least once, so
        // nothing is validated before every box has reported text; empty boxes give codes such as
        // "123--789-012", and distinctUntilChanged drops identical repeats.
        Observables.combineLatest(code1Input, code2Input, code3Input, code4Input) { t1, t2, t3, t4 ->
            "$t1-$t2-$t3-$t4"
        }.distinctUntilChanged()
            .subscribe(submittedCode::onNext)
            .addTo(codeSubscriptions)

        // Every change of the code resets the previous result and starts loading
        submittedCode.serialize()
            .subscribe {
                // Clearing disposes any pending validation call, so its result cannot overwrite
                // the state of the new code.
                timerDisposable.clear()
                couponResult.onNext(None)
                couponError.onNext(None)
                isLoading.onNext(true)
            }.addTo(codeSubscriptions)

        // The debounce waits for two seconds of quiet after the last change, then has the server
        // validate the code if all four parts are exactly three characters long. Example:
        // "123-45-789-012" fails the length check and is handled by the invalid branch below.
        submittedCode
            .debounce(2, TimeUnit.SECONDS)
            .filter { code -> code.split("-").all { it.length == 3 } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { code ->
                timerDisposable.clear()
                // observeOn places this subscription on the main thread; the answer turns loading
                // off, publishes the verdict and makes box 1 active again.
                couponCodeRepository.validateCoupon(code)
                    .subscribe { result ->
                isLoading.onNext(false)
                        showValidationResult(result)
                        showCode1Mode()
                    }
                    .addTo(timerDisposable)
                resetSignal.onNext(Unit)
            }
            .addTo(codeSubscriptions)

        // A second, independent debounce on the same stream with the opposite check, so each code
        // that stays unchanged for two seconds goes to exactly one of the two branches;
        // "12-456-789-012" lands here.
        submittedCode
            .debounce(2, TimeUnit.SECONDS)
            .map { code -> code.split("-").all { it.length == 3 } }
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                isLoading.onNext(false)
                couponError.onNext(Some(false))
                messageResId.onNext(R.string.code_coupon_message_invalid_coupon)
            }
            .addTo(codeSubscriptions)
    }

    /**
     * A valid code gives its value (in the platform's currency when the server names none); a
     * refused one shows the message of the server's first error key, and a failed call the
     * unknown error.
     */
    private fun showValidationResult(result: ApiResult<ValidateCouponCodeResponse, Exception>) {
        // Any non-Success result gives null data, so it takes the else branch with a null key and
        // ends on the entry whose key is null or on CouponError.Unknown.
        val data = (result as? ApiResult.Success)?.value?.data
        val coupon = data?.data?.firstOrNull()
        if (data?.success == true && coupon != null) {
            // Example: a value of "10.50" gives 10.5, while a missing or unparsable value gives
            // 0.0 and a missing code gives "".
            couponResult.onNext(Some(ValidCouponCode(coupon.value?.toDoubleOrNull() ?: 0.0,
                coupon.currencyId ?: platformCurrencyCode, coupon.code ?: "")))
            couponError.onNext(Some(true))
        } else {
            val key = data?.errors?.firstOrNull()
            couponError.onNext(Some(false))
            // Only the first error key is looked up; unknown keys fall back to
            // CouponError.Unknown.
            messageResId.onNext((CouponError.values().firstOrNull { it.key == key } ?: CouponError.Unknown).messageResId)
                    }
    }

    /**
     * After each of these mode calls exactly one of the four active flags is true.
     */
    fun showCode1Mode() {
        code1Active.onNext(true)
        code2Active.onNext(false)
        code3Active.onNext(false)
        code4Active.onNext(false)
    }

    fun showCode2Mode() {
        code1Active.onNext(false)
        code2Active.onNext(true)
        code3Active.onNext(false)
        code4Active.onNext(false)
    }

    fun showCode3Mode() {
        code1Active.onNext(false)
        code2Active.onNext(false)
        code3Active.onNext(true)
        code4Active.onNext(false)
    }

    /**
     * The setters only push into the subjects; all reactions to them happen in the wiring built in
     * init.
     */
    fun setCode1(code1: CharSequence) {
        code1Input.onNext(code1)
    }
    fun setCode1Cursor(position: Int) {
        code1Cursor.onNext(position)
    }
    fun setCode2(code2: CharSequence) {
        code2Input.onNext(code2)
    }
    fun setCode2Cursor(position: Int) {
        code2Cursor.onNext(position)
    }
    fun setCode3(code3: CharSequence) {
        code3Input.onNext(code3)
    }
    fun setCode3Cursor(position: Int) {
        code3Cursor.onNext(position)
    }
    fun setCode4(code4: CharSequence) {
        code4Input.onNext(code4)
    }
    fun setCode4Cursor(position: Int) {
        code4Cursor.onNext(position)
    }

    /**
     * Makes box 1 active, then shortens its stored text by one character and sets its length to
     * match, for example "123" to "12" with length 2. It writes code1Text, not code1Input, so the
     * combined code is not rebuilt and no validation starts.
     */
    private fun removeLastCode1Char() {
        showCode1Mode()
        code1Text.value
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val index = it.length - 1
                code1Text.onNext(it.subSequence(0, index).toString())
                code1Length.onNext(index)
            }
    }

    /**
     * Same as removeLastCode1Char, for box 2.
     */
    private fun removeLastCode2Char() {
        showCode2Mode()
        code2Text.value
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val index = it.length - 1
                code2Text.onNext(it.subSequence(0, index).toString())
                code2Length.onNext(index)
            }
    }

    /**
     * Same as removeLastCode1Char, for box 3.
     */
    private fun removeLastCode3Char() {
        showCode3Mode()
        code3Text.value
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val index = it.length - 1
                code3Text.onNext(it.subSequence(0, index).toString())
                code3Length.onNext(index)
            }
    }

    /**
     * Each listener callback is routed to one box's stream: a backspace at the start of a box
     * drives its key events, and its focus its enabled state.
     */
    override fun onCode1KeyEvent(event: KeyEvent) {
        code1KeyEvents.onNext(event)
    }

    override fun onCode3FocusChanged(focus: Boolean) {
        code3Enabled.onNext(focus)
    }

    override fun onCode1FocusChanged(focus: Boolean) {
        code1Enabled.onNext(focus)
    }

    override fun onCode2FocusChanged(focus: Boolean) {
        code2Enabled.onNext(focus)
    }

    override fun onCode4FocusChanged(focus: Boolean) {
        code4Enabled.onNext(focus)
    }

    override fun onCode2KeyEvent(event: KeyEvent) {
        code2KeyEvents.onNext(event)
    }

    override fun onCode3KeyEvent(event: KeyEvent) {
        code3KeyEvents.onNext(event)
    }

    override fun onCode4KeyEvent(event: KeyEvent) {
        code4KeyEvents.onNext(event)
    }

    /**
     * Disposing both composites ends every wiring and any pending validation call when the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        codeSubscriptions.dispose()
        timerDisposable.dispose()
    }

    /**
     * Both getters return this instance, so the primary and the secondary are the same ViewModel.
     */
    override fun getPrimary(): CouponViewModel {
        return this
    }

    override fun getSecondary(): CouponViewModel {
        return this
    }
}
