package checkout2

import com.gojuno.koptional.None

class PremiumSavingsErrorHandler(
        val viewModel: CheckoutViewModel2
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        // On error the savings become None instead of staying unset.
        viewModel.discountValue.onNext(None)
    }
}
