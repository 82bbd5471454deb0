package app.checkout.shipping

/**
 * The cooperation's rule for a product's reference number.
 */
class CooperationChecker {
    /**
     * With a format the number must match it; without one a restricted cooperation only needs
     * a number that is not blank.
     */
    fun matches(restricted: Boolean, pattern: Regex?, articleNumber: String): Boolean =
        if (pattern != null) pattern.matches(articleNumber) else !restricted || articleNumber.isNotBlank()
}
