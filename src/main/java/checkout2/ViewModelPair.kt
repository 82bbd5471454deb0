/*
 * Exposes primary and secondary OfferListViewModel references; OfferListViewModel returns itself
 * for both.
 */
package checkout2

interface ViewModelPair {

    val primary: OfferListViewModel
    val secondary: OfferListViewModel
}
