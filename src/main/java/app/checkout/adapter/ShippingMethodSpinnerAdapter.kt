/*
 * Backs a spinner with the options list. getView draws the closed spinner and getDropDownView
 * draws each row of the open list. Both go through bind, and they differ only in the selected mark
 * and the offset view. selectedPosition is only read here, so whatever changes the selection has
 * to update it.
 */
package app.checkout.adapter

import ag.saitow.tyres.android.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.checkout.model.ShippingMethodInformation
import app.checkout2.ShippingMethod
import formatting.PriceFormatter

/**
 * The distributor's shipping methods in the checkout's spinner: icon, name, price and estimated
 * delivery. In the open list the selected method is marked.
 */
class ShippingMethodSpinnerAdapter(
    private val context: Context,
    private val options: List<ShippingMethodInformation>,
    private val currencyCode: String,
) : BaseAdapter() {

    var selectedPosition: Int = 0

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): ShippingMethodInformation = options[position]

    /**
     * Item ids are the options' own ids, not their positions.
     */
    override fun getItemId(position: Int): Long = options[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent, false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent, true)

    private fun bind(position: Int, convertView: View?, parent: ViewGroup, dropDown: Boolean): View {
        // convertView is reused, so every view state, including both visibilities below, is set
        // again on each call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_shipping_method, parent, false)
        val option = options[position]
        // Matches the option's id to a ShippingMethod constant; an unknown id gives null, and the
        // title is then empty.
        val method = ShippingMethod.values().firstOrNull { it.id == option.id }
        val icon = view.findViewById<ImageView>(R.id.shipping_method_icon)!!
        method?.iconResId?.let(icon::setImageResource)
        view.findViewById<TextView>(R.id.shipping_method_title)!!.text = method?.let { context.getString(it.titleResId) } ?: ""
        // The price is formatted in the checkout's currencyCode.
        view.findViewById<TextView>(R.id.shipping_method_price)!!.text = PriceFormatter.format(option.shippingCost, currencyCode)
        view.findViewById<TextView>(R.id.shipping_method_delivery)!!.text = option.estimatedDeliveryTime ?: ""
        // The mark and its indent only belong to the open list.
        view.findViewById<ImageView>(R.id.image_placeholder)!!.visibility =
            if (dropDown && position == selectedPosition) View.VISIBLE else View.INVISIBLE
        // The offset view is GONE in the closed spinner, so it takes no space there.
        view.findViewById<TextView>(R.id.text_spinner_cancel_offset)!!.visibility = if (dropDown) View.VISIBLE else View.GONE
        return view
    }
}
