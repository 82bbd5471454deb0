/*
 * Single entry point for setting a checkout remark as any CharSequence.
 */
package checkout2

interface RemarkEditor {

    fun setRemark(remark: CharSequence)
}
