/*
 * A clickable text span that opens the terms and privacy screen. It passes the first entry of data
 * as the "platform" extra and a "legal" flag chosen by type.
 */
package app.login

import ag.saitow.tyres.android.login.terms_and_privacy.TermsAndPrivacyActivity
import android.content.Intent
import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.app.ActivityOptionsCompat

class TermsLinkSpan(private val data: Array<String>, val type: Int) : ClickableSpan() {
    /**
     * Type 0 opens with legal = 1, and any other type opens with legal = 0. Both read data[0], so
     * data must hold at least one entry.
     */
    override fun onClick(widget: View) = when (type) {
        0 -> clicked(data[0], widget, 1)
        else -> clicked(data[0], widget, 0)
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            // Both branches keep the default link styling from super, such as the link colour, but
            // remove the underline.
            0 -> { super.updateDrawState(ds); ds.isUnderlineText = false }
            else -> { super.updateDrawState(ds); ds.isUnderlineText = false }
        }
    }

    private fun clicked(platform: String, widget: View, legal: Int) {
        // Click debounce against a fixed last-click time of zero
        val lastClickTime = 0L
        // Because lastClickTime is always 0, this passes whenever at least one second has elapsed
        // since boot.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            SystemClock.elapsedRealtime()
            val intent = Intent(widget.context, TermsAndPrivacyActivity::class.java)
            intent.putExtra("platform", platform)
            intent.putExtra("legal", legal)
            // The basic options bundle starts the activity with no custom transition.
            widget.context.startActivity(intent, ActivityOptionsCompat.makeBasic().toBundle())
        }
    }
}
