/*
 * Passes each string pushed to rawText through StringHelper::toSpanned and then
 * StringHelper::trim, and keeps the result in formattedText.
 */
package checkout2

import android.text.Spanned
import androidx.lifecycle.ViewModel
import app.util.StringHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TextFormatViewModel : ViewModel(), TextFormatHost {
    /**
     * Because this is a BehaviorSubject, a later subscriber still gets the most recent formatted
     * text.
     */
    val formattedText = BehaviorSubject.create<Spanned>()
    val rawText = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    override fun getInputs(): TextFormatViewModel {
        return this
    }

    override fun getOutputs(): TextFormatViewModel {
        return this
    }

    init {
        disposables.add(
            rawText
                .map(StringHelper::toSpanned)
                .map(StringHelper::trim)
                .subscribe(formattedText::onNext)
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

}
