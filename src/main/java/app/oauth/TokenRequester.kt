/*
 * Turns AppAuth's callback token request into a suspend call that waits for the answer.
 */
package app.oauth

import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Sends token requests through AppAuth; a failed request resumes with its AuthorizationException.
 */
class TokenRequester(
    private val authService: AuthorizationService,
    private val clientAuthentication: ClientAuthentication,
) {
    /**
     * A callback with neither exception nor response returns null. Cancelling the caller does not
     * stop the request, and a callback that arrives after the cancellation is ignored.
     */
    suspend fun requestToken(request: TokenRequest): TokenResponse? =
        suspendCancellableCoroutine { cont ->
            authService.performTokenRequest(request, clientAuthentication) { response, ex ->
                if (ex != null) cont.resumeWithException(ex) else cont.resume(response)
            }
        }
}
