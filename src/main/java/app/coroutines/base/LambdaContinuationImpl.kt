/*
 * Serves as the base for suspend lambdas that also act as a FunctionBase with a fixed arity. Its
 * text form depends on whether a completion is attached.
 */
package app.coroutines.base

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaContinuationImpl(
    final override val arity: Int,
    completion: Continuation<Any?>?,
) : ContextContinuationImpl(completion), FunctionBase<Any> {
    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
