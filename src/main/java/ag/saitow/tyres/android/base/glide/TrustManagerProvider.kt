/*
 * Returns the default X509 trust manager: a factory for the default algorithm is initialised with
 * a null KeyStore, meaning the system trust store, and its first X509TrustManager is taken.
 */
package ag.saitow.tyres.android.base.glide

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object TrustManagerProvider {
    fun createTrustManager(): X509TrustManager {
        val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        return trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }
}
