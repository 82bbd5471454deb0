/*
 * Lists the payment options. Each has a numeric code, an optional icon resource and a title
 * resource, and the code can be turned back into its option.
 */
package app.checkout2

import ag.saitow.tyres.android.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class PaymentMethod(
    val code: Int,
    @DrawableRes val iconResId: Int? = null,
    @StringRes val titleResId: Int,
) {
    /**
     * PleaseSelect uses code 0 and has no icon. It stands for "nothing chosen yet" rather than a
     * real payment type.
     */
    PleaseSelect(0, titleResId = R.string.please_select),
    Sepa(1, R.drawable.ic_sepa, R.string.checkout_payment_sepa),
    Prepaid(2, R.drawable.ic_prepaid, R.string.checkout_payment_prepaid),
    Postpaid(3, R.drawable.ic_postpaid, R.string.checkout_payment_postpaid),
    Paypal(4, R.drawable.ic_paypal, R.string.checkout_payment_paypal),
    OpenPayment(5, R.drawable.ic_openpayment, R.string.checkout_payment_open_payment),
    Bill(7, R.drawable.ic_invoice, R.string.checkout_payment_bill),
    OpenPaymentSepa(8, R.drawable.ic_openpayment_sepa, R.string.checkout_payment_open_payment_sepa),
    ;

    companion object {
        /**
         * This is a linear scan over all entries. Codes skip 6, so fromCode(6), like any unlisted
         * code, returns null rather than a default.
         */
        fun fromCode(code: Int): PaymentMethod? = values().firstOrNull { it.code == code }
    }
}
