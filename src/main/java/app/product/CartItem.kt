/*
 * Common parent of cart entries: identity, display text, quantity, unit price with currency, an
 * optional reference and an optional tyre kind, all parcelable.
 */
package app.product

import android.os.Parcelable

abstract class CartItem constructor(
    open val id: String,
    open val name: String,
    open val imageUrl: String?,
    open val quantity: Int,
    open val piecePrice: Double,
    open val currencyCode: String,
    open val description: String,
    open val caption: String,
    open val referenceNumber: String?,
    open val tyreKind: String?,
) : Parcelable
