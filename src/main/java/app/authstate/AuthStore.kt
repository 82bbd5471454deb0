package app.authstate

/**
 * Persistence of the serialized AppAuth state and of the account's auth token.
 */
interface AuthStore : TokenStore {
    fun saveAuthState(authState: String)
    /**
     * Returns whether the account was removed; clear ignores the result.
     */
    fun removeAccount(): Boolean
    /**
     * Stores the serialized state and the token together, under the given account name.
     */
    fun saveTokens(authState: String, authToken: String, accountName: String)
    fun loadAuthState(): String?

    /**
     * Dropping the tokens removes the account that holds them.
     */
    override fun clear() {
        removeAccount()
    }
}
