/*
 * Lists the shipping options. Each has a numeric id from 1 to 6, an optional icon and a title
 * resource.
 */
package app.checkout2

import ag.saitow.tyres.android.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class ShippingMethod(
    val id: Int,
    @DrawableRes val iconResId: Int? = null,
    @StringRes val titleResId: Int,
) {
    Standard(1, R.drawable.ic_truck, R.string.checkout_shipping_method_truck),
    Pickup(2, R.drawable.ic_store, R.string.checkout_shipping_method_pickup),
    ExpressTomorrowTruck(3, R.drawable.ic_express, R.string.checkout_shipping_method_express_10),
    ExpressTodayTruck(4, R.drawable.ic_truck_express, R.string.checkout_shipping_method_express_1),
    ExpressTomorrow(5, R.drawable.ic_bike, R.string.checkout_shipping_method_express),
    ExpressNow(6, R.drawable.ic_moped, R.string.checkout_shipping_method_express_2),
    ;

    /**
     * The empty companion lets extension functions, such as lookups by id, be declared on
     * ShippingMethod.Companion.
     */
    companion object
}
