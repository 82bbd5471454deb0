package app.oauth

import android.content.Context
import android.text.TextUtils
import app.authstate.AuthStore
import app.network.HttpsConnectionFactory
import com.auth0.android.jwt.JWT
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import java.util.Collections

class OAuthManager(context: Context, authStateDataManager: AuthStore, private val oAuthConfiguration: AuthParameterSource) {
    val authStateManager = AuthStateManager(authStateDataManager)
    private val authService = AuthorizationService(
        context,
        AppAuthConfiguration.Builder().setConnectionBuilder(HttpsConnectionFactory.instance).build()
    )
    private val tokenExchange: TokenExchange
    private val tokenRequester: TokenRequester

    init {
        // shared by the token exchange and the token requester, built from the configured parameters
        val clientAuthentication = HeaderClientAuthentication(oAuthConfiguration.getParameters())
        tokenExchange = TokenExchange(authStateManager, clientAuthentication, authService)
        tokenRequester = TokenRequester(authService, clientAuthentication)
    }

    suspend fun getAccessToken(): Result<String> {
        return tokenExchange.getAccessToken()
    }

    suspend fun getSubjectId(): String? {
        if (!authStateManager.isAuthorized()) return null
        return tokenExchange.getAccessToken().getOrNull()?.let { JWT(it).subject }
    }

    suspend fun handleAuthorizationResponse(
        resp: AuthorizationResponse?,
        ex: AuthorizationException?
    ) {
        val currentState = authStateManager.getCurrent()

        // Exactly one of the two must be non-null. An error is recorded on the state only when it

        // came from the authorization server; a response replaces any earlier grant and tokens.
        currentState.update(resp, ex)

        // The state is persisted before the token exchange, so the new authorization survives even
        // if the network call fails or suspends.
        authStateManager.authStateStore.saveAuthState(currentState.jsonSerializeString())

        if (resp == null)
            authStateManager.update(null, ex)

        else {
            val additionalParameters = Collections.emptyMap<String, String>()
            // exchange authorization code for access token
            // A successful response without a code cannot be exchanged, so this throws rather than
            // sending an incomplete request.
            val authorizationCode = resp.authorizationCode ?: throw IllegalStateException(
                "authorizationCode not available for exchange request"
            )
            val request = resp.request
            val nonce = if (TextUtils.isEmpty(request.nonce)) null else request.nonce
            // The builder checks the client id, the redirect URI (required for a code exchange),
            // the code verifier and the additional parameters.
            val tokenRequest = TokenRequest.Builder(request.configuration, request.clientId)
                .setNonce(nonce)
                .setGrantType("authorization_code")
                .setRedirectUri(request.redirectUri)
                .setAuthorizationCode(authorizationCode)
                .setCodeVerifier(request.codeVerifier)
                .setAdditionalParameters(additionalParameters)
                .build()

            // A failed token request throws its AuthorizationException out of requestToken.
            authStateManager.update(tokenRequester.requestToken(tokenRequest), ex)
        }
    }

    suspend fun requestNewTokens(): Result<Unit> {
        // Builds the refresh request from the current stored state with no extra parameters.
        val refreshReq = authStateManager.getCurrent().createTokenRefreshRequest(Collections.emptyMap())
        val response = tokenRequester.requestToken(refreshReq)
        authStateManager.update(response, null)
        // Reports success once the request returns; a failed refresh throws from requestToken.
        return Result.success(Unit)
    }
}
