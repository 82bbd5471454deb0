/*
 * Declares accessors returning the ShippingViewModel for its input and output sides.
 */
package checkout2

interface ShippingHost {
    fun getInputs(): ShippingViewModel
    fun getOutputs(): ShippingViewModel
}
