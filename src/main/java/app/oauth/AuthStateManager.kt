package app.oauth

import app.authstate.AuthStore
import app.authstate.TokenStore
import com.auth0.android.jwt.JWT
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

/**
 * Reads and writes the AppAuth [AuthState] through the given store; the state is read from the
 * store on each call, so a cleared store is seen at once.
 */
class AuthStateManager(val authStateStore: AuthStore) {

    /**
     * The same store object serves as the token store, so both names read and write the same data.
     */
    val tokenStorage: TokenStore
        get() = authStateStore

    /**
     * An empty store yields a new, unauthorized AuthState, so callers never get null.
     */
    fun getCurrent(): AuthState =
        authStateStore.loadAuthState()?.let { AuthState.jsonDeserialize(it) } ?: AuthState()

    fun isAuthorized(): Boolean = getCurrent().isAuthorized

    /**
     * Applies a token result to the stored state; with an access token the account is named after
     * the token's subject.
     */
    fun update(response: TokenResponse?, ex: AuthorizationException?): AuthState {
        // The state is read again here, so the result is applied to what the store holds now.
        val state = getCurrent()
        state.update(response, ex)
        persist(state)
        return state
    }

    fun persist(state: AuthState) {
        val token = state.accessToken
        if (token == null) {
            authStateStore.saveAuthState(state.jsonSerializeString())
        } else {
            // A token that doesn't parse as a JWT, or has no subject, gets the fixed account name,
            // so the save still happens.
            val name = runCatching { JWT(token).subject }.getOrNull() ?: "lanvovan-user"
            authStateStore.saveTokens(state.jsonSerializeString(), token, name)
        }
    }
}
