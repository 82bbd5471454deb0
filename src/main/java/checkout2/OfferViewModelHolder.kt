/*
 * Exposes two CheckoutViewModel2 references, primary and secondary, under one holder type.
 */
package checkout2

interface OfferViewModelHolder {

    val primary: CheckoutViewModel2
    val secondary: CheckoutViewModel2
}
