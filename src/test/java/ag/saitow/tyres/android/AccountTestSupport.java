package ag.saitow.tyres.android;

import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.application.TyresApplication;

import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import apiserver.ApiServer;

import app.session.AccountAuthStore;
import app.storage.SessionPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Puts the app in the state the account, legal, device, message and access tests start from:
 * the API server replacement on 127.0.0.1 as the base URL, onboarding seen, and optionally a
 * signed-in user and this device registered at the server.
 */
public final class AccountTestSupport {
    /**
     * startServer writes this as ANDROID_ID, and registerDevice sends it as the device number, so
     * the app and the server see the same device.
     */
    public static final String DEVICE_ID = "test-device-1";
    /**
     * The account type the tokens are saved under.
     */
    public static final String ACCOUNT_TYPE = "com.lanvovan.tyres.oauth";

    private AccountTestSupport() {
    }

    public static TyresApplication app() {
        return (TyresApplication) RuntimeEnvironment.getApplication();
    }

    public static ApiServer startServer() throws IOException {
        // Activities of earlier tests stay registered on the static default bus: each test starts
        // with a fresh one, as a fresh process does.
        try {
            // Depends on the field name defaultInstance. If it is not found, the test fails with
            // IllegalStateException.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // url() is only read after start().
        ApiServer server = new ApiServer().start();
        SessionPreferences preferences = new SessionPreferences(app());
        preferences.setBaseUrl(server.url());
        // commit writes synchronously, so the value is stored before the test goes on.
        preferences.prefs.edit().putInt("onboardingVersion", 1).commit();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        return server;
    }

    /** Signs in at the server's sign-in stand-in and stores the tokens as the login does. */
    public static void signIn(ApiServer server) throws IOException {
        JSONObject json = signInAtServer(server);
        try {
            storeTokens(server, json.getString("access_token"), json.getString("refresh_token"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The server's token answer to a sign-in at its stand-in, which nothing stores. */
    private static JSONObject signInAtServer(ApiServer server) throws IOException {
        // Must be the same in the authorize call, the token request and storeTokens. OAuth 2.0
        // requires the token request to repeat the redirect of the authorization.
        String redirect = app().getPackageName() + ":/oauth2redirect";
        HttpURLConnection authorize = (HttpURLConnection) new URL(server.url() + "oauth/authorize?client_id=app-tyres&response_type=code&redirect_uri="
                + URLEncoder.encode(redirect, "UTF-8")).openConnection();
        // Not following the redirect keeps the Location header with the code readable. Following
        // it would lead to the app's own scheme.
        authorize.setInstanceFollowRedirects(false);
        String code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code");
        return post(server.url() + "oauth/token", "application/x-www-form-urlencoded",
                "grant_type=authorization_code&client_id=app-tyres&code=" + code + "&redirect_uri=" + URLEncoder.encode(redirect, "UTF-8"), null);
    }

    /** An access token the server issued, for a test's own calls to it. */
    private static String bearer(ApiServer server) throws IOException {
        try {
            // Each call signs in again, so every get and every registerDevice adds an authorize
            // and a token request.
            return "Bearer " + signInAtServer(server).getString("access_token");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The server's answer to a GET of the path (below its base URL) with an access token. */
    public static String get(ApiServer server, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestProperty("Authorization", bearer(server));
        // A status of 400 or above makes getInputStream throw, unlike post, which reads the error
        // body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Stores the given tokens as the account's, whether or not the server issued them. */
    public static void storeTokens(ApiServer server, String accessToken, String refreshToken) {
        Uri base = Uri.parse(server.url());
        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(
                base.buildUpon().appendEncodedPath("oauth/authorize").build(), base.buildUpon().appendEncodedPath("oauth/token").build());
        AuthorizationRequest request = new AuthorizationRequest.Builder(configuration, "app-tyres", ResponseTypeValues.CODE,
                Uri.parse(app().getPackageName() + ":/oauth2redirect")).build();
        // The code is a fixed word and is never exchanged. It only lets createTokenExchangeRequest
        // build the token response.
        AuthorizationResponse response = new AuthorizationResponse.Builder(request).setAuthorizationCode("code").build();
        // The expiry is one hour ahead (3,600,000 ms), so AppAuth does not see the access token as
        // expired during a test.
        TokenResponse tokens = new TokenResponse.Builder(response.createTokenExchangeRequest())
                .setTokenType("Bearer").setAccessToken(accessToken).setRefreshToken(refreshToken)
                .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000L).build();
        AuthState state = new AuthState(response, tokens, null);
        // The same user id goes to the account and to the preferences, so the two agree.
        new AccountAuthStore(AccountManager.get(app()), ACCOUNT_TYPE).saveTokens(state.jsonSerializeString(), accessToken, "C-1001");
        new SessionPreferences(app()).setUserId("C-1001");
    }

    private static JSONObject post(String url, String type, String body, String authorization) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        // null sends no Authorization header, as for the token request.
        if (authorization != null) connection.setRequestProperty("Authorization", authorization);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Error answers are parsed too, so a failed call returns the server's JSON instead of
        // throwing. A body that is not JSON becomes an IOException.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    /** Registers this device at the server, as an earlier run of the app did. */
    public static void registerDevice(ApiServer server, String name, boolean active) throws IOException {
        // Platform and language are fixed to de. The name goes into the JSON unescaped, so it must
        // not hold quotes or backslashes.
        post(server.url() + "devices?platform=de&language=de", "application/json",
                "{\"uniqueDeviceNumber\":\"" + DEVICE_ID + "\",\"deviceName\":\"" + name + "\",\"state\":" + (active ? 1 : 0) + "}", bearer(server));
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        // Ten seconds in all, checking every 20 ms. The looper is idled before each check so that
        // posted main-thread work runs first.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens a screen in the main activity the way the app replaces its content. */
    public static <T extends androidx.fragment.app.Fragment> T show(TyresActivity activity, T fragment, String tag) {
        TyresApplication.replaceFragment(activity, fragment, tag);
        // isResumed holds only after the transaction and the lifecycle steps have run on the main
        // looper.
        await(() -> fragment.isResumed());
        return fragment;
    }

    /** Whether a text view below the view shows the text. */
    public static boolean showsText(android.view.View view, String text) {
        // A matching view that is not shown, itself or through a parent, gives false, and the
        // search goes on with its siblings.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A browser on the device, which the OAuth sign-in needs for its page. */
    public static void installBrowser() {
        // The component name is arbitrary. Only the filter below makes it answer http and https
        // views.
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, filter);
        // AppAuth hashes the browser's signatures when it picks one; an installed app has one
        pm.getInternalMutablePackageInfo(browser.getPackageName()).signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1})};
    }
}
