package auth

import ag.saitow.tyres.android.login.LoginActivity
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.events.LoginEvent
import app.oauth.OAuthManager
import app.storage.SessionPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

/**
 * Runs the OAuth login of the login screen: the authorization request in the browser, then the
 * code exchange of the redirect through the OAuthManager. Progress and outcome go out on
 * [eventFlow].
 */
class AuthViewModel(
    private val oAuthManager: OAuthManager,
    private val preferences: SessionPreferences,
) : ViewModel() {

    /**
     * The extra buffer lets tryEmit in startLogin succeed while collectors are busy. There is no
     * replay, so an event emitted with no collector is lost.
     */
    private val events = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 8)
    val eventFlow: SharedFlow<LoginEvent> = events

    /**
     * The sign-in endpoints sit beside the API under the same base URL. The redirect comes back to
     * the login screen, which receives it in onNewIntent.
     */
    fun startLogin(activity: Activity) {
        events.tryEmit(LoginEvent.PROGRESS_ON)
        // appendEncodedPath adds the path as is after the base's own path. For example, a base
        // ending in /api gives /api/oauth/authorize.
        val base = Uri.parse(preferences.baseUrl)
        val configuration = AuthorizationServiceConfiguration(
            base.buildUpon().appendEncodedPath("oauth/authorize").build(),
            base.buildUpon().appendEncodedPath("oauth/token").build()
        )
        // The redirect scheme is the package name, so a package a.b redirects to
        // a.b:/oauth2redirect.
        val builder = AuthorizationRequest.Builder(
            configuration, CLIENT_ID, ResponseTypeValues.CODE,
            Uri.parse("${activity.packageName}:/oauth2redirect")
        )
        // The intent must be mutable so the authorization result can be filled into it. Request
        // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the login screen.
        val completion = PendingIntent.getActivity(
            activity, 0, Intent(activity, LoginActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val service = AuthorizationService(activity)
        try {
            service.performAuthorizationRequest(builder.build(), completion)
        } catch (e: Exception) {
            // No browser to show the sign-in page.
            events.tryEmit(LoginEvent.FINISH_WITH_DEFAULT_ERROR)
        } finally {
            // The service is disposed right after the request is launched. The result comes back
            // later through the completion intent, not through this service.
            service.dispose()
        }
    }

    /**
     * Exchanges the code of the redirect for tokens. A network failure counts as offline; on
     * success the user id is the token's subject.
     */
    suspend fun handleAuthResult(response: AuthorizationResponse?, ex: AuthorizationException?) {
        events.emit(LoginEvent.PROGRESS_ON)
        val result = runCatching { oAuthManager.handleAuthorizationResponse(response, ex) }
        // An exception from the exchange takes precedence over the error the redirect carried.
        val error = result.exceptionOrNull() ?: ex
        // Success needs both no error and an authorized state. If either is missing, the outcome
        // is the default error.
        if (error == null && oAuthManager.authStateManager.isAuthorized()) {
            preferences.setUserId(oAuthManager.getSubjectId())
            events.emit(LoginEvent.FINISH_WITH_SUCCESS)
            return
        }
        // Only the general network error counts as offline. Any other error, or no error without
        // authorization, gives the default error.
        events.emit(
            if (error == AuthorizationException.GeneralErrors.NETWORK_ERROR)
                LoginEvent.FINISH_WITH_OFFLINE
            else LoginEvent.FINISH_WITH_DEFAULT_ERROR
        )
    }

    companion object {
        const val CLIENT_ID = "app-tyres"
    }
}
