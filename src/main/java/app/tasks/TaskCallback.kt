/*
 * Adapts both Retrofit calls and Play services Tasks to resume one suspended coroutine
 * continuation. Retrofit failures resume with the throwable and responses with the whole Response,
 * whatever its HTTP status.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCallback(val continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any?>,
        Callback<Any?> {

    public override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        this.continuation.resumeWithException(throwable)
    }

    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        this.continuation.resume(response)
    }

    public override fun onComplete(result: Task<Any?>) {
        // The exception is checked first, so a failed task rethrows it; a cancelled task without
        // one cancels the continuation with no cause.
        val e: Exception? = result.exception
        if (e == null) {
            if (result.isCanceled) {
                this.continuation.cancel(null)
            } else {
                this.continuation.resume(result.result)
            }
        } else {
            this.continuation.resumeWithException(e)
        }
    }
}
