/*
 * Exposes primary and secondary RemarkViewModel references; RemarkViewModel returns itself for
 * both.
 */
package checkout2

interface RemarkViewModelHolder {

    val primary: RemarkViewModel
    val secondary: RemarkViewModel

}
