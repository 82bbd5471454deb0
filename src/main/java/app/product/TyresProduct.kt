/*
 * Tyre product for the cart, parcelled by hand for Android. Its constructor derives the base tyre
 * kind from tyreType. writeToParcel and TyresProductCreator must share one field order, because
 * Parcel values are read back purely by position. The mapped kind is never written; a rebuilt
 * product derives it again from the restored tyreType.
 */
package app.product

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
data class TyresProduct constructor(
    override val id: String,
    override val name: String,
    override val imageUrl: String?,
    override val quantity: Int,
    override val piecePrice: Double,
    override val currencyCode: String,
    override val description: String,
    override val caption: String,
    override val referenceNumber: String?,
    val tyreType: String,
    val is3PMSF: Int,
    val energyIndex: String,
    val wetGripIndex: String,
    val rollingNoiseLevel: String,
    val requirePalletDelivery: Boolean
) : CartItem(
    id = id,
    name = name,
    imageUrl = imageUrl,
    quantity = quantity,
    piecePrice = piecePrice,
    currencyCode = currencyCode,
    description = description,
    caption = caption,
    referenceNumber = referenceNumber,
    tyreKind = if(tyreType == "C") "S" else "T"
),  Parcelable {

    /**
     * Writes fields in exactly the sequence createFromParcel reads them, so adding, removing or
     * reordering a field here without the same change there shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(quantity)
        parcel.writeDouble(piecePrice)
        parcel.writeString(currencyCode)
        parcel.writeString(description)
        parcel.writeString(caption)
        parcel.writeString(referenceNumber)
        parcel.writeString(tyreType)
        parcel.writeInt(is3PMSF)
        parcel.writeString(energyIndex)
        parcel.writeString(wetGripIndex)
        parcel.writeString(rollingNoiseLevel)
        // The flag travels as byte 1 or 0, and reading treats only 1 as true.
        parcel.writeByte(if (requirePalletDelivery) 1 else 0)
    }

    // The product reports its raw tyre type, while the base class receives the mapped kind
    override val tyreKind: String? get() = this.tyreType

    override fun describeContents(): Int {
        return 0
    }

    class TyresProductCreator: Parcelable.Creator<TyresProduct> {
        override fun createFromParcel(parcel: Parcel): TyresProduct {
            // Non-null string fields that come back null become empty text, while imageUrl and
            // referenceNumber keep null. Example: restoring tyreType "C" gives the base class kind
            // "S"; any other type gives "T".
            return TyresProduct(
                id = parcel.readString() ?: "",
                name = parcel.readString() ?: "",
                imageUrl = parcel.readString(),
                quantity = parcel.readInt(),
                piecePrice = parcel.readDouble(),
                currencyCode = parcel.readString() ?: "",
                description = parcel.readString() ?: "",
                caption = parcel.readString() ?: "",
                referenceNumber = parcel.readString(),
                tyreType = parcel.readString() ?: "",
                is3PMSF = parcel.readInt(),
                energyIndex = parcel.readString() ?: "",
                wetGripIndex = parcel.readString() ?: "",
                rollingNoiseLevel = parcel.readString() ?: "",
                requirePalletDelivery = parcel.readByte() == 1.toByte()
            )
        }

        override fun newArray(size: Int): Array<out TyresProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static CREATOR field, and JvmField exposes this one as a plain static
         * field.
         */
        @JvmField val CREATOR = TyresProductCreator()
    }
}
