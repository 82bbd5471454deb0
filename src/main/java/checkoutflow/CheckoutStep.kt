package checkoutflow

import android.os.Parcel
import android.os.Parcelable

/**
 * The sections a checkout shows below its products, in the order the caller lists them.
 */
enum class CheckoutStep : Parcelable {
    ShippingAddressSelection,
    ShippingMethodSelection,
    PaymentMethodSelection,
    Remark,
    CouponCode,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ordinal is written. Reordering or inserting constants changes what a parcel
        // written earlier reads back as.
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutStep> {
            // An ordinal outside the constants throws ArrayIndexOutOfBoundsException.
            override fun createFromParcel(source: Parcel): CheckoutStep = values()[source.readInt()]

            override fun newArray(size: Int): Array<CheckoutStep?> = arrayOfNulls(size)
        }
    }
}
