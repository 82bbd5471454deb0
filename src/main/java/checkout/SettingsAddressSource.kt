/*
 * Serves checkout addresses from the stored session preferences and rereads them on every call.
 * Each method emits exactly one value, captured when the method is called rather than when the
 * stream is subscribed.
 */
package checkout

import app.checkout2.DeliveryMethod
import app.checkout.model.SelectedAddress
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import app.storage.SessionPreferences
import com.lanvovan.tyre24.network.models.generic.Address
import io.reactivex.Observable

class SettingsAddressSource(private val settingsManager: SessionPreferences) : AddressSource {
    override fun getDeliveryAddress(): Observable<Optional<Address>> {
        settingsManager.getAddresses()?.delivery?.run {
            // A delivery address counts only when name, street, postcode and city are all set;
            // otherwise the result is None.
            if (name1 != null && street != null && postCode != null && city != null) {
                return Observable.just(Some(this))
            }
        }

        return Observable.just(None)
    }

    override fun getShippingAddress(): Observable<SelectedAddress> {
        val addresses = settingsManager.getAddresses()
        addresses?.delivery?.run {
            if (name1 != null && street != null && postCode != null && city != null) {
                return Observable.just(SelectedAddress(DeliveryMethod.Delivery, this, false))
            }
        }
        // Falls back to the invoice address when the delivery address is incomplete, without
        // checking the invoice address's fields.
        addresses?.invoice?.run {
            return Observable.just(SelectedAddress(DeliveryMethod.Invoice, this, false))
        }

        // With neither address stored, the result is Manual with an empty Address.
        return Observable.just(SelectedAddress(DeliveryMethod.Manual, Address(), false))
    }

    override fun getInvoiceAddress(): Observable<Optional<Address>> {
        val invoiceAddress = settingsManager.getAddresses()?.invoice
        // Unlike the delivery address, the invoice address is returned as stored, with no
        // completeness check.
        return Observable.just(invoiceAddress?.let { Some(it) } ?: None)
    }
}
