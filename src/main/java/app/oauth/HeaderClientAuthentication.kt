package app.oauth

import net.openid.appauth.ClientAuthentication
import net.openid.appauth.TokenRequest

/**
 * Client authentication of a public client: the configured parameters go along as request
 * headers and the client id as a request parameter.
 */
class HeaderClientAuthentication(private val parameters: Map<String, String>) : ClientAuthentication {
    /**
     * The same headers go with every request, whatever client id is passed.
     */
    override fun getRequestHeaders(clientId: String): Map<String, String> = parameters

    /**
     * The client id is the only request parameter.
     */
    override fun getRequestParameters(clientId: String): Map<String, String> =
        mapOf(TokenRequest.PARAM_CLIENT_ID to clientId)
}
