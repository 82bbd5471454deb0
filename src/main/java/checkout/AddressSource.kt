package checkout

import app.checkout.model.Option
import app.checkout.model.SelectedAddress
import com.lanvovan.tyre24.network.models.generic.Address
import io.reactivex.Observable

/**
 * Reads checkout addresses; each method emits a single value.
 */
interface AddressSource {
    fun getDeliveryAddress(): Observable<Option<Address>>

    fun getShippingAddress(): Observable<SelectedAddress>

    fun getInvoiceAddress(): Observable<Option<Address>>
}
