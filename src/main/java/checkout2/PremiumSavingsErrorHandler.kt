package checkout2

class PremiumSavingsErrorHandler(
        val viewModel: CheckoutViewModel2
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        // On error optionalTotal receives a fixed fallback value instead of staying unset.
        viewModel.optionalTotal.d(V4.a_2.o)
    }
}
