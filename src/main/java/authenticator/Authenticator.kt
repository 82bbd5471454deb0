/*
 * Answers the AccountManager's calls for this account type without opening a screen or reaching
 * the network. A system request to add an account is refused with an unsupported-operation error.
 * A token request gets back whatever token is already cached for the account. The other calls give
 * null, the requested type itself, or a negative feature check.
 */
package authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

/**
 * Authenticator of the OAuth account that the login keeps in the AccountManager. Accounts are
 * only made by the app's own login, so the system cannot add one; the auth token is the one the
 * login stored.
 */
class Authenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun addAccount(
        response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
        requiredFeatures: Array<out String>?, options: Bundle?
    ): Bundle = Bundle().apply {
        // The error code makes the caller's add-account request fail instead of starting a sign-in
        // flow.
        putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION)
        putString(AccountManager.KEY_ERROR_MESSAGE, "accounts are added by signing in to the app")
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?
    ): Bundle = Bundle().apply {
        putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
        putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        // peekAuthToken only reads the cache and does not call getAuthToken again; if no token is
        // stored for this type, the bundle carries a null token.
        putString(AccountManager.KEY_AUTHTOKEN, AccountManager.get(context).peekAuthToken(account, authTokenType))
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
    ): Bundle? = null

    /**
     * Every requested feature, including an empty or null list, is answered as absent.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
