/*
 * Supplies the string map that OAuthManager turns into header client authentication.
 */
package app.oauth

interface AuthParameterSource {
    fun getParameters() : Map<String, String>
}
