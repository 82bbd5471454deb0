package checkout2

import com.gojuno.koptional.Some
import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse

class PremiumSavingsHandler(
        val viewModel: CheckoutViewModel2
) : (PremiumSavingsResponse) -> Unit {

    override fun invoke(premiumSavingsResponse: PremiumSavingsResponse) {
        val savings = premiumSavingsResponse.premiumSavings
        // Wraps the raw savings value from the response for the success message.
        viewModel.discountValue.onNext(Some(savings))
    }
}
