/*
 * Forwards any exception unchanged to the view model's last-error stream.
 */
package checkout2

class ErrorHandler(
        val viewModel: CheckoutViewModel2
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        viewModel.lastError.onNext(error)
    }
}
