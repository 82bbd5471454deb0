/*
 * Assembles the app's OkHttpClient. get reads all eight providers and passes their values, with
 * the module, to the static createClient, which can also be called directly. createClient requires
 * the settings, version name, cache and OAuth manager to be non-null. The network interceptor,
 * hostname verifier and TLS pair are optional and are applied only when present. The same
 * OAuthManager is used twice: to authorize outgoing requests and to respond to authentication
 * challenges.
 */
package app.di;


import app.oauth.OAuthManager;
import app.storage.SessionPreferences;

import interceptors.AppNameInterceptor;
import interceptors.AuthorizationInterceptor;
import interceptors.UserAgentInterceptor;

import network.auth.TokenAuthenticator;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import dagger.internal.Factory;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory with no caching of its own, so every get builds a separate client.
 */
public final class HttpClientFactory implements Factory<OkHttpClient> {

    public final NetworkModule module;

    public final Provider<SessionPreferences> settingsManagerProvider;

    public final Provider<String> versionNameProvider;

    public final Provider<Cache> cacheProvider;

    /**
     * The Interceptor from this provider is added as a network interceptor, not as the OkHttp
     * authenticator.
     */
    public final Provider<Interceptor> authenticatorProvider;

    public final Provider<HostnameVerifier> hostnameVerifierProvider;

    public final Provider<SSLSocketFactory> sslSocketFactoryProvider;

    public final Provider<X509TrustManager> trustManagerProvider;

    public final Provider<OAuthManager> oAuthManagerProvider;

    /**
     * The constructor only stores the providers. None of them is read until get runs.
     */
    public HttpClientFactory(NetworkModule module,
                             Provider<SessionPreferences> settingsManagerProvider,
                             Provider<String> versionNameProvider,
                             Provider<Cache> cacheProvider,
                             Provider<Interceptor> authenticatorProvider,
                             Provider<HostnameVerifier> hostnameVerifierProvider,
                             Provider<SSLSocketFactory> sslSocketFactoryProvider,
                             Provider<X509TrustManager> trustManagerProvider,
                             Provider<OAuthManager> oAuthManagerProvider) {
        this.module = module;
        this.settingsManagerProvider = settingsManagerProvider;
        this.versionNameProvider = versionNameProvider;
        this.cacheProvider = cacheProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.hostnameVerifierProvider = hostnameVerifierProvider;
        this.sslSocketFactoryProvider = sslSocketFactoryProvider;
        this.trustManagerProvider = trustManagerProvider;
        this.oAuthManagerProvider = oAuthManagerProvider;
    }

    @Override
    public OkHttpClient get() {
        // The providers are read in argument order on each call.
        return createClient(module, settingsManagerProvider.get(),
                versionNameProvider.get(), cacheProvider.get(), authenticatorProvider.get(),
                hostnameVerifierProvider.get(), sslSocketFactoryProvider.get(),
                trustManagerProvider.get(), oAuthManagerProvider.get());
    }

    public static OkHttpClient createClient(NetworkModule module,
                                              SessionPreferences settingsManager, String versionName, Cache cache,
                                              Interceptor authenticator, HostnameVerifier hostnameVerifier, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager, OAuthManager oAuthManager) {
        // This throws NullPointerException if module is null. The module is not read otherwise.
        module.getClass();
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(oAuthManager, "oAuthManager");
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.cache(cache);
        // All four timeouts take the same value.
        b.callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        b.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        b.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);


        b.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Network interceptors run only for calls that reach the network, so a response served
        // from the cache configured above skips this interceptor.
        if (authenticator != null) {
            b.addNetworkInterceptor(authenticator);
        }
        if (hostnameVerifier != null) {
            b.hostnameVerifier(hostnameVerifier);
        }
        // Both values must be present. If only one is given, the builder keeps its default TLS
        // setup.
        if ((sslSocketFactory != null) && (trustManager != null)) {
            b.sslSocketFactory(sslSocketFactory, trustManager);
        }
        // Application interceptors run in the order they are added: user agent first, then
        // authorization, then app name. The user agent string wraps versionName between the fixed
        // prefix and the " Android" suffix.
        b.addInterceptor(new UserAgentInterceptor("Rimora Wheels/" + versionName + " Android"));
        b.addInterceptor(new AuthorizationInterceptor(oAuthManager));
        // The TokenAuthenticator and the AuthorizationInterceptor share the same OAuthManager.
        b.authenticator(new TokenAuthenticator(oAuthManager));
        b.addInterceptor(new AppNameInterceptor("app-tyres"));
        // The returned client keeps this configuration and does not read the providers again.
        return b.build();
    }

    /** The same for connect, read, write and the whole call. */
    public static final long TIMEOUT_SECONDS = 30;
}
