/*
 * Keeps the serialized auth state and OAuth token in Android's AccountManager. It always works on
 * the first account of accountType. saveAuthState creates a placeholder account if none exists.
 * saveTokens creates an account under the real name, or swaps the placeholder for one.
 * loadAuthState and removeAccount read or delete that same first account.
 */
package app.session

import android.accounts.Account
import android.accounts.AccountManager
import app.accounts.AccountRemover
import app.authstate.AuthStore

class AccountAuthStore(
    private val accountManager: AccountManager,
    private val accountType: String,
) : AuthStore {
    override fun saveAuthState(authState: String) {
        var account = accountManager.getAccountsByType(accountType).firstOrNull()
        if (account == null) {
            // The account is added with an empty password and no initial user data, then fetched
            // again from the manager.
            accountManager.addAccountExplicitly(Account("lanvovan-user", accountType), "", null)
            account = accountManager.getAccountsByType(accountType).first()
        }
        // This overwrites any earlier auth state stored on the account.
        accountManager.setUserData(account, KEY_AUTH_STATE, authState)
    }

    override fun removeAccount(): Boolean =
        accountManager.getAccountsByType(accountType).firstOrNull()?.let {
            // The result is true only when an account existed and the manager reports that it was
            // removed.
            accountManager.removeAccountExplicitly(it)
        } == true

    override fun saveTokens(authState: String, authToken: String, accountName: String) {
        var account = accountManager.getAccountsByType(accountType).firstOrNull()
        if (account == null) {
            accountManager.addAccountExplicitly(Account(accountName, accountType), "", null)
            account = accountManager.getAccountsByType(accountType).first()
        } else if (account.name == "lanvovan-user") {
            //Migrate from dummy account to actual account
            val currentState = loadAuthState()
            // The state was read before the placeholder is removed, so it can be copied onto the
            // new, real-named account.
            AccountRemover.remove(accountManager, account)
            accountManager.addAccountExplicitly(Account(accountName, accountType), "", null)
            account = accountManager.getAccountsByType(accountType).first()
            accountManager.setUserData(account, KEY_AUTH_STATE, currentState)
        }
        // The token is stored under the "lanvovan-oauth" type, and the new auth state then
        // replaces the migrated one.
        accountManager.setAuthToken(account, "lanvovan-oauth", authToken)
        accountManager.setUserData(account, KEY_AUTH_STATE, authState)
    }

    /**
     * Returns null when no account exists or when it has no stored state.
     */
    override fun loadAuthState(): String? {
        return accountManager.getAccountsByType(accountType).firstOrNull()?.let {
            accountManager.getUserData(it, KEY_AUTH_STATE)
        }
    }

    private companion object {
        const val KEY_AUTH_STATE = "KEY_AUTH_STATE"
    }
}
