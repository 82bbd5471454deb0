/*
 * Implements a one-step continuation for restricted coroutines. On resume it rethrows a failure
 * and otherwise passes the result through.
 */
package app.coroutines.impl

import app.coroutines.ResultFailure
import app.coroutines.base.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

internal class RestrictedCoroutine(
    completion: Continuation<Any?>?,
) : RestrictedContinuationImpl(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        ResultFailure.throwOnFailure(result)
        return result
    }
}
