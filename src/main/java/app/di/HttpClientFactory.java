package app.di;

import F7.j;

import app.config.ConfigValueSupplier;
import app.core.OAuthManagerProvider;
import app.net.AuthInterceptor;
import app.net.ClientHeaderInterceptor;
import app.net.UserAgentInterceptor;
import app.oauth.OAuthManager;
import app.storage.SessionPreferences;

import app.net.c_2;
import app.net.v_2;

import network.auth.TokenAuthenticator;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the HTTP client; the authenticator, hostname verifier and TLS pieces may be null and are
 * then left at the builder's defaults.
 */
public final class HttpClientFactory implements W6.d_2 {

    public final NetworkModule module;

    public final r7.a_2<SessionPreferences> settingsManagerProvider;

    public final r7.a_2<String> versionNameProvider;

    public final r7.a_2<c_2> cacheProvider;

    public final r7.a_2<p8.a_2> authenticatorProvider;

    public final r7.a_2<HostnameVerifier> hostnameVerifierProvider;

    public final r7.a_2<SSLSocketFactory> sslSocketFactoryProvider;

    public final r7.a_2<X509TrustManager> trustManagerProvider;

    public final r7.a_2<OAuthManager> oAuthManagerProvider;

    public HttpClientFactory(NetworkModule module,
                             W6.d_2 settingsManagerProvider,
                             ConfigValueSupplier versionNameProvider,
                             W6.d_2 cacheProvider,
                             NullProviderFactory authenticatorProvider,
                             NullProviderFactory hostnameVerifierProvider,
                             NullProviderFactory sslSocketFactoryProvider,
                             NullProviderFactory trustManagerProvider,
                             OAuthManagerProvider oAuthManagerProvider) {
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
    public Object get() {
        return createClient(module, settingsManagerProvider.get(),
                versionNameProvider.get(), cacheProvider.get(), authenticatorProvider.get(),
                hostnameVerifierProvider.get(), sslSocketFactoryProvider.get(),
                trustManagerProvider.get(), oAuthManagerProvider.get());
    }

    /**
     * Settings are null-checked but not otherwise used in building the client.
     */
    public static v_2 createClient(NetworkModule module,
                                              SessionPreferences settingsManager, String versionName, c_2 cache,
                                              p8.a_2 authenticator, HostnameVerifier hostnameVerifier, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager, OAuthManager oAuthManager) {
        module.getClass();
        j.f(
                "settingsManager",
                settingsManager
        );
        j.f("versionName", versionName);
        j.f("cache", cache);
        j.f("oAuthManager", oAuthManager);
        v_2.a_2 b = new v_2.a_2();
        b.k = cache;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        j.f("unit", timeUnit);
        // All four timeouts take the same unit-based value.
        b.v = d8.b_2.b(timeUnit);
        b.x = d8.b_2.b(timeUnit);
        b.y = d8.b_2.b(timeUnit);
        b.w = d8.b_2.b(timeUnit);



        // Optional pieces are applied only when their providers return non-null.
        if (authenticator != null) {
            b.d.add(authenticator);
        }
        if (hostnameVerifier != null) {
            j.a(hostnameVerifier, b.s);
            b.s = hostnameVerifier;
        }
        // A custom socket factory is used only together with its trust manager; one without the
        // other is ignored.
        if ((sslSocketFactory != null) && (trustManager != null)) {
            if (j.a(sslSocketFactory, b.o)) {
                j.a(trustManager, b.p);
            }
            b.o = sslSocketFactory;
            // The certificate chain cleaner is derived from the same trust manager so both stay
            // consistent.
            b.u = l8.h_2.a.b(trustManager);
            b.p = trustManager;
        }
        // The header reads "Rimora Wheels/" plus the version plus " Android", for example "Rimora
        // Wheels/2.1 Android" for version name 2.1.
        b.c.add(new UserAgentInterceptor(h5.h_2.k("Rimora Wheels/", versionName, " Android")));
        b.c.add(new AuthInterceptor(oAuthManager));
        // The TokenAuthenticator and the AuthInterceptor share the same OAuthManager.
        b.g = new TokenAuthenticator(oAuthManager);
        b.c.add(new ClientHeaderInterceptor("app-tyres"));
        return new v_2(b);
    }
}
