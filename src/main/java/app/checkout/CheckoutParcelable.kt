/*
 * Sealed parcelable base for checkout types, such as TyresCheckoutType.
 */
package app.checkout

import android.os.Parcelable

sealed class CheckoutParcelable : Parcelable
