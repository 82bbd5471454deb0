/*
 * Declares three address streams for checkout: optional delivery and invoice addresses, plus a
 * shipping address tagged with its delivery method.
 */
package checkout

import com.gojuno.koptional.Optional
import app.checkout.model.SelectedAddress
import com.lanvovan.tyre24.network.models.generic.Address
import io.reactivex.Observable

interface AddressSource {
    fun getDeliveryAddress(): Observable<Optional<Address>>

    fun getShippingAddress(): Observable<SelectedAddress>

    fun getInvoiceAddress(): Observable<Optional<Address>>
}
