@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // AndroidCertificateChainCleaner is internal to OkHttp

package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Platform for Android that picks a TLS adapter per socket.
 */
class AndroidPlatform : Platform() {
    companion object {
        /**
         * Android10SocketAdapter is only built on API 29 and above, checked once when the class
         * loads.
         */
        val supported = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Order sets priority, since the first supported adapter matching a socket wins; adapters
     * reporting unsupported are dropped here.
     */
    private val adapters = listOfNotNull(
        if (supported) {
            Android10SocketAdapter()
        } else null,
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }

    /**
     * Uses X509TrustManagerExtensions when the trust manager accepts it, otherwise the base class
     * cleaner.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager) =
        trustManager.tryExtensions()
            ?: super.buildCertificateChainCleaner(trustManager)

    private fun X509TrustManager.tryExtensions(): CertificateChainCleaner? = try {
        X509TrustManagerExtensions(this)
    } catch (iae: IllegalArgumentException) {
        null
    }?.let { extensions ->
        AndroidCertificateChainCleaner(this, extensions)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // A socket no adapter matches gets no TLS extensions, and getSelectedProtocol then returns
        // null.
        adapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = adapters
        .firstOrNull { it.matchesSocket(sslSocket) }
        ?.getSelectedProtocol(sslSocket)

    /**
     * Lint is suppressed although getInstance is newer than some supported API levels, so this
     * call assumes a device that has it.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
