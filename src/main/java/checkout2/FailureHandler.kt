/*
 * On any exception, emits Pair(false, true) as the validation result and does not read the
 * exception.
 */
package checkout2

class FailureHandler(
        val viewModel: CheckoutViewModel2
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        viewModel.validationResult.onNext(Pair(false, true))
    }
}
