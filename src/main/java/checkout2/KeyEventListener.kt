package checkout2

import android.view.KeyEvent

/**
 * What the four coupon boxes report: a backspace at the start of a box and its focus changes.
 */
interface KeyEventListener {
    /**
     * Each number belongs to the coupon box with the same number in the coupon code layout.
     */
    fun onCode1KeyEvent(event: KeyEvent)
    fun onCode2KeyEvent(event: KeyEvent)
    fun onCode3KeyEvent(event: KeyEvent)
    fun onCode4KeyEvent(event: KeyEvent)
    fun onCode1FocusChanged(focus: Boolean)
    fun onCode2FocusChanged(focus: Boolean)
    fun onCode3FocusChanged(focus: Boolean)
    fun onCode4FocusChanged(focus: Boolean)
}
