/*
 * Builds checkout message text from the order success data. successData must be assigned before
 * formatMessage or qualifiesForFreeShipping runs, because both read its currency code and reading
 * a lateinit property before assignment throws. formatMessage prices an amount in that currency
 * and inserts it into one of two premium message strings, while boldSegment joins two strings and
 * bolds the second.
 */
package app.checkout.ui

import ag.saitow.tyres.android.R
import ag.saitow.tyres.android.checkout.CheckoutActivity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import app.checkout.model.OrderSuccessMessageData
import formatting.PriceFormatter

internal class CheckoutMessageFormatter(
    private val context: CheckoutActivity,
) {
    lateinit var successData: OrderSuccessMessageData

    /**
     * Only the two premium message resources are handled, and any other resource id yields an
     * empty string; a null amount is passed on as a null format argument.
     */
    fun formatMessage(amount: Double?, @StringRes messageRes: Int): String {
        val formattedAmount = amount?.let { PriceFormatter.format(it, successData.currencyCode) }
        return when (messageRes) {
            R.string.premium_message_zero_shipping -> {
                context.getString(R.string.premium_message_zero_shipping, formattedAmount)
            }
            R.string.premium_message_paid_shipping -> {
                context.getString(R.string.premium_message_paid_shipping, formattedAmount)
            }
            else -> ""
        }
    }

    /**
     * Each currency uses a strict greater-than test: with EUR, 20.0 gives false and 20.01 gives
     * true, and with PLN the cut is 80.0. A null order value or any other currency gives false.
     */
    fun qualifiesForFreeShipping(orderValue: Double?): Boolean {
        return when (successData.currencyCode) {
            "EUR" -> {
                if (orderValue == null) {
                    false
                } else {
                    orderValue > 20.0
                }
            }
            "PLN" -> {
                if (orderValue == null) {
                    false
                } else {
                    orderValue > 80.0
                }
            }
            else -> false
        }
    }

    companion object {
        /**
         * The bold span covers exactly the second string: for "Total: " and "9.99" the joined text
         * has 11 characters and characters 7 to 11 are bold. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
         * inserted later at either edge unbolded.
         */
        internal fun boldSegment(
            first: String,
            second: String
        ): SpannableStringBuilder {
            val text = SpannableStringBuilder(first + second)
            return text.apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    first.length,
                    first.length + second.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
