package app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide session signals: when the tokens can no longer be refreshed the session ends, and every
 * collector of logoutFlow logs the user out.
 */
object SessionEvents {
    /**
     * With a SupervisorJob a failing child does not cancel the scope or its other jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * No replay, so a logout emitted while nobody collects is dropped; the one spare slot lets
     * emit return without waiting on a busy collector.
     */
    private val logouts = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val logoutFlow: SharedFlow<Unit> = logouts

    suspend fun logout() = logouts.emit(Unit)
}
