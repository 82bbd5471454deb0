/*
 * Setter contract for a shipping-address form: a distributor, a save flag, a picked address and
 * the four text fields for name, street, zip and city.
 */
package checkout2

import app.checkout.model.SelectedAddress
import com.lanvovan.tyre24.network.models.tyres.Distributor

interface ShippingAddressInput {

  fun setDistributor(distributor: Distributor)
  fun setSaveAddress(saveAddress: Boolean)
  fun setCity(city: CharSequence)
  fun setSelectedAddress(selectedAddress: SelectedAddress)
  fun setName(name: CharSequence)
  fun setStreet(street: CharSequence)
  fun setZip(zip: CharSequence)
}
