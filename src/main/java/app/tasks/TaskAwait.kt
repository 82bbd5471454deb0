/*
 * Suspends until a Play services Task finishes, returning its result, rethrowing its exception, or
 * throwing CancellationException when it was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

suspend fun <T : Any?> Task<T>.await(): T? {
    val executor: Executor = DirectExecutor
    return if (this.isComplete) {
        val e: Exception? = this.exception
        if (e != null) {
            throw e
        } else if (this.isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
             result
        }
    } else {
        // Unfinished tasks resume the coroutine through TaskCallback, run by DirectExecutor on the
        // thread that completes the task.
        suspendCancellableCoroutine<Any?> { continuation ->
            (this as Task<Any?>).addOnCompleteListener(executor, TaskCallback(continuation))
        } as T?
    }
}
