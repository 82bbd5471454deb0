package app.network;


import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import net.openid.appauth.Preconditions;
import net.openid.appauth.connectivity.ConnectionBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Opens secure connections via HTTPS protocol.
 */
public final class HttpsConnectionFactory implements ConnectionBuilder {

    /**
     * Stateless apart from the two timeout constants, so one shared instance serves every caller.
     */
    public static final HttpsConnectionFactory instance = new HttpsConnectionFactory();

    /**time in ms to attempt a connection*/
    public static final int connectTimeoutMs = (int) TimeUnit.SECONDS.toMillis(15);

    /**time in ms to read data from existing connection*/
    public static final int readTimeoutMs = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * Opens a HTTPS connection for the given uri.
     * @param uri                               the uri to open.
     * @return                                  a configured HttpURLConnection.
     * @throws IOException                      in case the connection could not be established.
     */
    @Override
    public final HttpURLConnection openConnection(final Uri uri) throws IOException {
        Preconditions.checkNotNull(uri, "url must not be null");
        // Plain http only for this machine's sign-in stand-in (the base URL setting on 127.0.0.1).
        if (!"127.0.0.1".equals(uri.getHost()))
        Preconditions.checkArgument("https".equals(uri.getScheme()), "only https connections are permitted");

        final URL url = new URL(uri.toString());
        // Wrapping with FirebasePerfUrlConnection keeps the HttpURLConnection type, so the cast
        // still holds and requests are timed by Performance Monitoring.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        conn.setConnectTimeout(connectTimeoutMs);
        conn.setReadTimeout(readTimeoutMs);
        // Redirects are not followed, so a 3xx reply reaches the caller as is and can never lead
        // off to a plain http target.
        conn.setInstanceFollowRedirects(false);

        return conn;
    }

}
