package validation

/**
 * The rule for a product's reference number in the checkout.
 */
class Validator {
    /**
     * A mandatory number must be given; a given number must match the cooperation's format, if
     * it has one.
     */
    fun canOrder(mandatory: Boolean, regEx: Regex?, reference: String): Boolean =
        if (reference.isEmpty()) !mandatory else regEx?.matches(reference) ?: true
}
