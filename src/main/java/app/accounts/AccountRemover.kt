package app.accounts

import android.accounts.Account
import android.accounts.AccountManager

/**
 * Removes an account without asking its authenticator.
 */
object AccountRemover {
    /**
     * Android only lets the app owning the account's authenticator do this; it returns false
     * otherwise.
     */
    @JvmStatic
    fun remove(accountManager: AccountManager, account: Account): Boolean =
        accountManager.removeAccountExplicitly(account)
}
