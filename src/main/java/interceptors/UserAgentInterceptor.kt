package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header of every request.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    /**
     * header() replaces any earlier User-Agent, so OkHttp does not add its own default.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
