package app.oauth

import android.content.Context
import android.text.TextUtils
import app.appauth.AdditionalParamsChecker
import app.appauth.AuthorizationResponse
import app.appauth.CodeVerifierValidator
import app.appauth.ConnectionBuilderAdapter
import app.appauth.Preconditions
import app.appauth.TokenRequest
import app.network.HttpsConnectionFactory
import app.storage.AuthStateStore
import com.auth0.android.jwt.JWT
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import java.util.Collections
import java.util.LinkedHashMap

class OAuthManager(context: Context, authStateDataManager: AuthStateStore, private val oAuthConfiguration: AuthParameterSource) {
    private val authStateManager = AuthStateManager(authStateDataManager)
    private val authService = AuthorizationService(context, ConnectionBuilderAdapter(HttpsConnectionFactory.INSTANCE))
    private val tokenExchange: TokenExchange
    private val tokenRequester: TokenRequester

    init {
        // shared by the token exchange and the token requester, built from the configured parameters
        val clientAuthentication = AuthStateManager(oAuthConfiguration.getParameters())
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

        // Rejects both null and both non-null, so exactly one branch below runs.
        Preconditions.checkArgument(
            "exactly one of authResponse or authException should be non-null",
            (ex != null) xor (resp != null)
        )

        if (ex != null) {
            // Only authorization-server errors are recorded on the state; other exception types
            // leave it unchanged.
            if (ex.type == AuthorizationException.TYPE_OAUTH_AUTHORIZATION_ERROR) {
                currentState.authorizationException = ex
            }
        } else { //success
            // A new authorization response discards any earlier configuration, tokens and error so
            // stale tokens are not mixed with the new grant.
            currentState.lastAuthorizationResponse = resp
            currentState.serviceConfiguration = null
            currentState.tokenResponse = null
            currentState.refreshToken = null
            currentState.authorizationException = null
            // Prefers the state returned by the server, falling back to the one sent in the
            // request.
            currentState.state = resp!!.state ?: resp.request.state
        }

        // The state is persisted before the token exchange, so the new authorization survives even
        // if the network call fails or suspends.
        authStateManager.authStateStore.save(currentState.jsonSerializeString())

        if (resp == null)
            authStateManager.update(null, ex)

        else {
            val additionalParameters = Collections.emptyMap<String, String>()
            // exchange authorization code for access token
            Preconditions.checkNotNull("additionalExchangeParameters cannot be null", additionalParameters)
            // A successful response without a code cannot be exchanged, so this throws rather than
            // sending an incomplete request.
            val authorizationCode = resp.authorizationCode ?: throw IllegalStateException(
                "authorizationCode not available for exchange request"
            )
            val request = resp.request
            val config = request.configuration
            val clientId = request.clientId
            Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty")
            val builtParameters: MutableMap<String, String?> = LinkedHashMap()
            Preconditions.checkNotEmpty(
                "authorization_code",
                "grantType cannot be null or empty"
            )
            val redirectUri = request.redirectUri
            if (redirectUri != null) {
                Preconditions.checkNotNull("redirectUri must have a scheme", redirectUri.scheme)
            }
            val verifier = request.codeVerifier
            if (verifier != null) {
                CodeVerifierValidator.checkCodeVerifier(verifier)
            }
            Preconditions.checkNullOrNotEmpty(authorizationCode, "authorization code must not be empty")
            val additional =
                AdditionalParamsChecker.checkAdditionalParams(additionalParameters, TokenRequest.ADDITIONAL_PARAMS)
            val finalScope = request.nonce
            val scope = if (TextUtils.isEmpty(finalScope)) {
                null
            } else {
                finalScope
            }
            // The code exchange requires the redirect URI used in authorization; checked here
            // after the scheme check above.
            if (redirectUri == null) {
                throw IllegalStateException("no redirect URI specified on token request for code exchange")
            }
            val tokenRequest = TokenRequest(
                config,
                clientId,
                scope,
                "authorization_code",
                redirectUri,
                null,
                authorizationCode,
                null,
                verifier,
                Collections.unmodifiableMap(additional)
            );

            // Token errors are passed on to update along with the response; ex is null on this
            // branch.
            authStateManager.update(tokenRequester.requestToken(tokenRequest), ex)
        }
    }

    suspend fun requestNewTokens(): Result<Unit> {
        // Builds the refresh request from the current stored state with no extra parameters.
        val refreshReq = authStateManager.getCurrent().createTokenRefreshRequest(Collections.emptyMap())
        val response = tokenRequester.requestToken(refreshReq)
        authStateManager.update(response, null)
        // Always reports success once the request returns; failures surface only through update.
        return Result.success(Unit)
    }
}
