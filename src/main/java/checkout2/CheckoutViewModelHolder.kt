/*
 * Exposes one CheckoutViewModel through two properties.
 */
package checkout2

interface CheckoutViewModelHolder{
    val viewModel : CheckoutViewModel
    val viewModelAlias : CheckoutViewModel
}
