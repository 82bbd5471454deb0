package interceptors

import app.session.RequestHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for the API's JSON type with the same Accept header as the sign-in requests.
 */
class DefaultHeadersInterceptor : Interceptor {
    /**
     * Read once at construction; getValue throws NoSuchElementException if the parameters hold no
     * "Accept".
     */
    private val accept = RequestHeaders("").getParameters().getValue("Accept")

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", accept).build())
}
