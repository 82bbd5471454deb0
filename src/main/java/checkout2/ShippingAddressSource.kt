/*
 * Exposes two address forms, invoice and delivery, each typed as a ShippingAddressViewModel.
 */
package checkout2

interface ShippingAddressSource {

  val invoiceForm: ShippingAddressViewModel
  val deliveryForm: ShippingAddressViewModel
}
