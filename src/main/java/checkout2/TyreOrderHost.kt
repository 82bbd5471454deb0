/*
 * Declares accessors returning the TyreOrderViewModel for its input and output sides.
 */
package checkout2

interface TyreOrderHost {
    fun getInputs(): TyreOrderViewModel
    fun getOutputs(): TyreOrderViewModel
}
