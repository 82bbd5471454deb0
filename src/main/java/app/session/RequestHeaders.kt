/*
 * Supplies the same three headers for every API request: a versioned API media type, a user agent
 * carrying versionName, and an origin tag.
 */
package app.session

import app.oauth.AuthParameterSource

class RequestHeaders(private val versionName: String) : AuthParameterSource {
    override fun getParameters(): Map<String, String> = buildMap {
        put("Accept", "application/vnd.saitowag.api+json;version=1.1")
        put("User-Agent", "Rimline Tyres/$versionName Android")
        put("X-Origin", "app-tyres")
    }
}
