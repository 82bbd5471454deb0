/*
 * Wraps a CountryShippingRule so it can pass through a Parcel, sending only its countryCode and
 * the premium, freeShop and pallet flags. Creator reads these back in the same order and rebuilds
 * the rule with CountryShippingRule.find. Equality, hash and string form all depend on the wrapped
 * rule alone.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable
import app.checkout2.CountryShippingRule

class TyresCheckoutType(
    val platformCheckoutValues: CountryShippingRule
) : CheckoutParcelable() {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TyresCheckoutType) return false

        if (platformCheckoutValues != other.platformCheckoutValues) return false

        return true
    }

    override fun hashCode(): Int {
        return platformCheckoutValues.hashCode()
    }

    override fun toString(): String {
        return "TyresCheckoutType(platformCheckoutValues=$platformCheckoutValues)"
    }

    /**
     * The write order must match createFromParcel exactly. Each flag is written as one byte: 1 for
     * true, 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val country = platformCheckoutValues.countryCode
        val isTest = platformCheckoutValues.premium
        val isMobile = platformCheckoutValues.freeShop
        val isDebug = platformCheckoutValues.pallet

        dest.writeString(country)
        dest.writeByte((if (isTest) 1 else 0).toByte())
        dest.writeByte((if (isMobile) 1 else 0).toByte())
        dest.writeByte((if (isDebug) 1 else 0).toByte())
    }


    companion object  {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TyresCheckoutType> {

        override fun createFromParcel(parcel: Parcel): TyresCheckoutType {
            // A null string becomes an empty country code before the lookup.
            val country = parcel.readString() ?: ""
            // Any nonzero byte counts as true, so a written 1 reads back as true.
            val isTest = parcel.readByte() != 0.toByte()
            val isMobile = parcel.readByte() != 0.toByte()
            val isDebug = parcel.readByte() != 0.toByte()

            // The rule is looked up from the four read values rather than restored field by field.
            val platformCheckoutValues =
                CountryShippingRule.find(country, isTest, isMobile, isDebug)

            return TyresCheckoutType(platformCheckoutValues)
        }

        override fun newArray(size: Int): Array<TyresCheckoutType?> {
            return arrayOfNulls(size)
        }
    }
}
