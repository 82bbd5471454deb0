/*
 * Android-specific TLS platform that hands per-socket TLS extension setup and protocol lookup to
 * the first adapter claiming the socket. Adapters are tried in a fixed order, with the API 29
 * adapter first when available. Any adapter whose isSupported check fails is dropped once, at
 * construction.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.net.Protocol
import app.security.FilterItem
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import app.tls.adapter.Android29SocketAdapter
import app.tls.adapter.ExtensionsCertificateChainCleaner
import app.tls.adapter.FallbackProviderAdapter
import app.tls.adapter.PrimaryProviderAdapter
import app.tls.adapter.ReflectionSocketAdapter
import app.tls.adapter.SecondaryProviderAdapter
import app.tls.adapter.SocketAdapter

class AndroidPlatform : Platform() {
    companion object {
        val supported = isAndroid && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Order sets priority because lookups take the first match; if no adapter remains or matches,
     * configuration is skipped and the selected protocol is null.
     */
    private val adapters = listOfNotNull(
        if (supported) {
            Android29SocketAdapter()
        } else null,
        ReflectionSocketAdapter(PrimaryProviderAdapter.factory),
        ReflectionSocketAdapter(SecondaryProviderAdapter.factory),
        ReflectionSocketAdapter(FallbackProviderAdapter.factory)
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager) =
        trustManager.tryExtensions()
            ?: super.buildCertificateChainCleaner(trustManager)

    /**
     * X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
     * wrap; that case yields null, so the caller falls back to the base cleaner.
     */
    private fun X509TrustManager.tryExtensions(): FilterItem? = try {
        X509TrustManagerExtensions(this)
    } catch (iae: IllegalArgumentException) {
        null
    }?.let { extensions ->
        ExtensionsCertificateChainCleaner(this, extensions)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        adapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = adapters
        .firstOrNull { it.matchesSocket(sslSocket) }
        ?.getSelectedProtocol(sslSocket)

    /**
     * The lint check is suppressed even though the per-host overload needs API 24.
     */
    @SuppressLint("NewApi")
    override fun isCleartextPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
