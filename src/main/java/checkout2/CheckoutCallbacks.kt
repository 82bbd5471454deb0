/*
 * Declares the setters through which privacy consent, distributor, cart items and checkout type
 * are passed into the checkout model.
 */
package checkout2

import app.checkout.CheckoutParcelable
import com.lanvovan.tyre24.network.models.tyres.Distributor
import app.product.CartItem

interface CheckoutCallbacks {

    fun setPrivacyAccepted(privacyAccepted: Boolean)
    fun setDistributor(distributor: Distributor)
    fun setProducts(products: List<CartItem>)
    fun setCheckoutType(checkoutType : CheckoutParcelable)

}
