/*
 * Display callbacks for an offer screen: a message, a price pair, an index and cart items.
 */
package checkout2

import app.product.CartItem

interface OfferView {

    fun showMessage(text: String)

    fun showPrice(value: Pair<Int, Double>)

    fun showIndex(index: Int)

    fun showItems(items: List<CartItem>)
}
