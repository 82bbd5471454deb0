package app.oauth

import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientAuthentication
import kotlin.coroutines.resume

/**
 * Hands out a fresh access token, refreshing it first when it has expired.
 */
class TokenExchange(
    private val authStateManager: AuthStateManager,
    private val clientAuthentication: ClientAuthentication,
    private val authService: AuthorizationService,
) {
    suspend fun getAccessToken(): Result<String> {
        val state = authStateManager.getCurrent()
        // Without authorization this fails at once, with no network call.
        if (!state.isAuthorized) return Result.failure(IllegalStateException("not authorized"))
        return suspendCancellableCoroutine { cont ->
            state.performActionWithFreshTokens(authService, clientAuthentication) { token, _, ex ->
                // A refresh changes the state, so it is stored again before the token is used.
                authStateManager.persist(state)
                // This also runs on failure, so the stored state always matches the in-memory one.
                // A callback with no error but a null token still fails, so a success always holds
                // a token.
                cont.resume(if (ex == null && token != null) Result.success(token) else Result.failure(ex ?: IllegalStateException("no access token")))
            }
        }
    }
}
