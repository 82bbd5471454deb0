/*
 * Turns remark input into String output. Each CharSequence passed to setRemark goes into
 * remarkInput, and a subscription converts it with toString into remarkOutput. Both subjects
 * replay their latest value to new subscribers, and the subscription is disposed in onCleared.
 */
package checkout2

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class RemarkViewModel : ViewModel(), RemarkEditor, RemarkViewModelHolder {

    val remarkOutput = BehaviorSubject.create<String>()

    val remarkInput = BehaviorSubject.create<CharSequence>()
    val disposables = CompositeDisposable()

    init {
        disposables.add(remarkInput.subscribe { remarkOutput.onNext(it.toString()) })
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun setRemark(remark: CharSequence) {
        remarkInput.onNext(remark)
    }

    /**
     * Both holder roles return this same instance.
     */
    override val primary: RemarkViewModel
        get() = this

    override val secondary: RemarkViewModel
        get() = this
}
