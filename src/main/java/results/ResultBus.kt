package results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * App-wide bus for results handed back to a screen; the last value is kept for new observers.
 */
class ResultBus private constructor() {
    private val data = MutableLiveData<Any?>()

    fun liveData(): LiveData<Any?> = data

    fun post(result: Any?) {
        // postValue works from any thread. Values posted before the main thread takes them are
        // merged, and only the last one arrives.
        data.postValue(result)
    }

    companion object {
        private val instance = ResultBus()

        @JvmStatic
        fun getInstance(): ResultBus = instance
    }
}
