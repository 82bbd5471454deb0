/*
 * Declares accessors returning the TextFormatViewModel for its input and output sides.
 */
package checkout2

interface TextFormatHost {
    fun getInputs(): TextFormatViewModel
    fun getOutputs(): TextFormatViewModel
}
