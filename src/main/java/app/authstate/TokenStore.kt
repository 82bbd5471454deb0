package app.authstate

/**
 * Storage of the OAuth tokens that can be dropped as a whole when the session ends.
 */
interface TokenStore {
    /**
     * Drops all tokens at once; what that removes is up to the implementation.
     */
    fun clear()
}
