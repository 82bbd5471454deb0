/*
 * Answers an OkHttp authentication challenge by refreshing the OAuth tokens and retrying the
 * request with the new bearer token. The method is synchronized, so concurrent challenges refresh
 * one at a time. If refreshing or reading the token throws, the stored tokens are cleared, a
 * logout is launched and null tells OkHttp to give up.
 */
package network.auth

import app.authstate.TokenStore
import app.events.SessionEvents
import app.oauth.OAuthManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    val oAuthManager: OAuthManager
) : Authenticator {
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = runCatching {
            // runBlocking holds the OkHttp thread until the refresh and the token read finish; a
            // failed Result from getAccessToken throws through getOrThrow into runCatching.
            val newToken = runBlocking {
                oAuthManager.requestNewTokens()
                oAuthManager.getAccessToken()
            }.getOrThrow()
            response.request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .build()
        }
        return if(token.isSuccess) token.getOrNull()
        else {
            // Refreshing failed: drop the stored tokens and signal the session end
            (oAuthManager.authStateManager.tokenStorage as TokenStore).clear()
            SessionEvents.scope.launch { SessionEvents.logout() }
            null
        }
    }
}
