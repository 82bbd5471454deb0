/*
 * Serves as the base continuation that carries a coroutine context. The context is either passed
 * in directly or taken from the completion, and an intercepted continuation is released back to
 * the context's interceptor when done.
 */
package app.coroutines.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContextContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuationImpl(completion) {

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Reading the context throws if neither the constructor argument nor the completion supplied
     * one.
     */
    override val context: CoroutineContext get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * A stored continuation other than this one requires a ContinuationInterceptor in the context,
     * or the !! throws. Afterwards the field holds CompletedContinuation.
     */
    override fun releaseIntercepted() {
        val current = intercepted
        if (current != null && current !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(current)
        }
        intercepted = CompletedContinuation
    }
}
