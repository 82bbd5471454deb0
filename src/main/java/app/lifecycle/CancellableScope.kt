package app.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Implements a [CoroutineScope] that is also [AutoCloseable], so it can be used in a `use`
 * statement, e.g.:
 *
 * <pre>
 * `for (i in 1..100) {
 * CancellableScope(Dispatchers.Main).use { scope ->
 * scope.async { ... }
 * scope.async { ... }
 * // When the iteration ends, scopes are cancelled and all started coroutines cancelled.
 * }
 * }
</pre> *
 */
class CancellableScope(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {

    /**
     * Cancels only when the context carries a Job; without one, closing does nothing and started
     * coroutines keep running.
     */
    override fun close() {
        coroutineContext[Job]?.apply {
            cancel()
        }
    }
}
