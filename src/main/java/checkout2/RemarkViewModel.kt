package checkout2

import androidx.lifecycle.ViewModel

/**
 * The remark is held as a CharSequence and republished as a String on remarkOutput.
 */
class RemarkViewModel : ViewModel(), RemarkEditor, RemarkViewModelHolder {

    val remarkOutput = q7.a_2<String>()

    val remarkInput = q7.a_2<CharSequence>()
    val disposables = a7.a_2(0)

    init {
        // toString takes a snapshot, so later edits to a mutable input do not change the emitted
        // value.
        val remarkObserver = g7.d_2<CharSequence>({ remarkOutput.d(it.toString()) }, e7.a_2.e)
        remarkInput.c(remarkObserver)
        disposables.d(remarkObserver)
    }

    override fun onCleared() {
        disposables.c()
    }

    override fun setRemark(remark: CharSequence) {
        remarkInput.d(remark)
    }

    override val primary: RemarkViewModel
        get() = this

    override val secondary: RemarkViewModel
        get() = this
}
