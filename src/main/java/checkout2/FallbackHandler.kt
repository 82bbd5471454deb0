/*
 * On an exception, reuses the currently selected address: it saves the address, fires submit, then
 * marks it pending. It does nothing when no address is selected.
 */
package checkout2

class FallbackHandler(
        val viewModel: CheckoutViewModel2
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {

        val address = viewModel.selectedAddress.value

        if (address != null) {
            viewModel.savedAddress.onNext(address)
            viewModel.submitTrigger.onNext(Unit)
            viewModel.pendingAddress.onNext(address)
        }
    }
}
