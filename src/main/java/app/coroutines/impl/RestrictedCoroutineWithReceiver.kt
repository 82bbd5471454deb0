/*
 * Runs a block with a receiver as a restricted coroutine, so its completion must use
 * EmptyCoroutineContext, and steps through the same two states as the context-bearing variant.
 */
package app.coroutines.impl

import app.coroutines.ResultFailure
import app.coroutines.base.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

internal class RestrictedCoroutineWithReceiver(
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?,
    completion: Continuation<Any?>,
) : RestrictedContinuationImpl(completion) {
    @Suppress("DuplicatedCode", "ThrowableNotThrown")
    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = result
        // At label 0 the block runs with this as its continuation. Label 1 returns the resumed
        // value. Any later call throws IllegalStateException. A failed result still advances label
        // before it is rethrown.
        when (label) {
            0 -> {
                label = 1
                ResultFailure.throwOnFailure(value)
                return this.block.invoke(this.receiver, this)
            }
            1 -> {
                label = 2
                ResultFailure.throwOnFailure(value)
                return value
            }
            else -> {
                throw IllegalStateException("This coroutine had already completed".toString())
            }
        }
    }
}
