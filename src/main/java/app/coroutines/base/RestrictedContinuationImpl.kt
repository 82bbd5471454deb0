/*
 * Serves as the base for coroutines with restricted suspension. These may only run under
 * EmptyCoroutineContext, and their context always reports EmptyCoroutineContext.
 */
package app.coroutines.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?)
    : BaseContinuationImpl(completion) {
    init {
        // The check is by identity, so a completion whose context is any other instance fails with
        // IllegalArgumentException at construction.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext".toString()
        }
    }

    final override val context: CoroutineContext get() = EmptyCoroutineContext
}
