package interceptors

import app.oauth.OAuthManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the OAuth access token as a bearer token; without a token the request goes out unchanged
 * and a 401 reply is left to the TokenAuthenticator.
 */
class AuthorizationInterceptor(private val oAuthManager: OAuthManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the calling OkHttp thread until the token is known; a failed lookup
        // counts as no token.
        val token = runBlocking { oAuthManager.getAccessToken() }.getOrNull()
        val request = chain.request()
        return chain.proceed(
            if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
