/*
 * Implements a one-step continuation with an explicit context. On resume it rethrows a failed
 * result and otherwise returns the value unchanged.
 */
package app.coroutines.impl

import app.coroutines.ResultFailure
import app.coroutines.base.ContextContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContextCoroutine(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
) : ContextContinuationImpl(completion, context) {

    override fun invokeSuspend(result: Any?): Any? {
        ResultFailure.throwOnFailure(result)
        return result
    }
}
