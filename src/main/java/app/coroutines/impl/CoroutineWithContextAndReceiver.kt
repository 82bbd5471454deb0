/*
 * Runs a two-argument block with a receiver as a two-state machine under a given context, handing
 * itself to the block as the continuation.
 */
package app.coroutines.impl

import app.coroutines.ResultFailure
import app.coroutines.base.ContextContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class CoroutineWithContextAndReceiver(
    completion: Continuation<Any?>,
    context: CoroutineContext?,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?,
) : ContextContinuationImpl(completion, context) {

    override fun invokeSuspend(result: Any?): Any? {
        // State 0 starts the block and returns whatever it returns, either a value or a suspension
        // marker. State 1 takes the block's resumed result. Each state sets label before checking
        // for failure, so even a failed result moves the state forward and a third call throws.
        when (this.label) {
            0 -> {
                this.label = 1
                ResultFailure.throwOnFailure(result)
                return this.block.invoke(this.receiver, this)
            }
            1 -> {
                this.label = 2
                ResultFailure.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
