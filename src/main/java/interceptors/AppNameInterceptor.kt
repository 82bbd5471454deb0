package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the calling app in the X-Origin header, as the sign-in requests do (RequestHeaders).
 */
class AppNameInterceptor(private val appName: String) : Interceptor {
    /**
     * header() replaces any X-Origin already on the request rather than adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Origin", appName).build())
}
