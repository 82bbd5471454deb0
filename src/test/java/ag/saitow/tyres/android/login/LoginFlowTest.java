/*
 * Runs sign-in, lost-session and logout journeys through the running TyresActivity and
 * LoginActivity under Robolectric, against a local ApiServer. setUp starts that server with the
 * legal documents accepted and a registered device, but with no signed-in account. openLogin takes
 * the intent the main screen started and builds the login activity from it. signInInBrowser plays
 * the browser: it follows the authorization page to its redirect and turns that redirect into an
 * AppAuth response intent, which a test then feeds back with newIntent. The tests check the stored
 * user and account, the drawer header, error toasts, removal of refused accounts and the
 * preferences left after logout.
 */
package ag.saitow.tyres.android.login;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import androidx.core.view.GravityCompat;

import apiserver.ApiServer;

import com.google.android.material.navigation.NavigationView;

import app.storage.SessionPreferences;

import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, logout and the lost session, in the running app against the sign-in and API
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * This field is replaced inside loginErrorsKeepTheLoginScreen, so tearDown stops whichever
     * instance is current.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.setLegalAccepted(true);
        // No sign-in happens here: each test starts logged out unless it calls signIn or stores
        // tokens itself.
        AccountTestSupport.registerDevice(server, "Werkstatt PC", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen sends a user without session to the login screen. */
    private ActivityController<LoginActivity> openLogin(TyresActivity main) {
        // Fails unless the next recorded start is the login activity. The intent is reused
        // unchanged, so the login screen gets whatever extras the main screen put on it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    /** Plays the browser: follows the sign-in page of the started request to its redirect. */
    private Intent signInInBrowser(LoginActivity login) throws Exception {
        // The left button starts the authorization request. AppAuth hands the serialized request
        // and the browser intent to its management activity as extras, and they are read back
        // here.
        login.findViewById(R.id.left_button).performClick();
        Intent management = shadowOf(login).getNextStartedActivity();
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(management.getStringExtra("authRequest"));
        Intent page = management.getParcelableExtra("authIntent");
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
        // Redirects are not followed, so that the Location header of the sign-in page's answer,
        // the redirect carrying code and state, can be read.
        connection.setInstanceFollowRedirects(false);
        Uri redirect = Uri.parse(connection.getHeaderField("Location"));
        connection.disconnect();
        // The response is built from the original request so that AppAuth can match the returned
        // state. toIntent gives it the form the login activity receives from the browser.
        return new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent();
    }

    /** Opens the drawer as the user does; its header names the signed-in user. */
    private static boolean drawerShowsUserName(TyresActivity main) {
        // The drawer opens without animation, so its header can be searched without waiting for
        // the slide.
        main.getDrawerLayout().openDrawer(GravityCompat.START, false);
        return AccountTestSupport.showsText(((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0), "Werkstatt Muster");
    }

    /**
     * Reads the message view of the custom toast layout. It returns false when no toast has been
     * shown, or when the latest toast has no custom view.
     */
    private static boolean toastShows(String message) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null
                && message.contentEquals(((android.widget.TextView) toast.getView().findViewById(R.id.custom_toast_message)).getText());
    }

    @Test
    public void loginLeadsToTheMainScreenWithTheUserName() throws Exception {
        AccountTestSupport.installBrowser();
        ActivityController<TyresActivity> main = Robolectric.buildActivity(TyresActivity.class).setup();
        ActivityController<LoginActivity> login = openLogin(main.get());

        // newIntent delivers the response as if the browser had returned to the login activity,
        // which is then awaited until it finishes.
        login.newIntent(signInInBrowser(login.get()));
        await(() -> login.get().isFinishing());
        assertEquals("C-1001", new SessionPreferences(app()).getUserId());
        // Exactly one account of the app's type must exist after a first login.
        assertEquals(1, AccountManager.get(app()).getAccountsByType(AccountTestSupport.ACCOUNT_TYPE).length);

        // The main screen is paused and resumed, as when the login activity closes over it, and
        // the drawer header is then polled for the user's name.
        main.pause().resume();
        await(() -> drawerShowsUserName(main.get()));
    }

    @Test
    public void loginErrorsKeepTheLoginScreen() throws Exception {
        AccountTestSupport.installBrowser();
        ActivityController<TyresActivity> main = Robolectric.buildActivity(TyresActivity.class).setup();
        ActivityController<LoginActivity> login = openLogin(main.get());

        // a redirect without a code
        login.get().findViewById(R.id.left_button).performClick();
        Intent management = shadowOf(login.get()).getNextStartedActivity();
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(management.getStringExtra("authRequest"));
        // The state matches the request, so the missing authorization code is the only thing wrong
        // with this response.
        login.newIntent(new AuthorizationResponse.Builder(request).setState(request.state).build().toIntent());
        // The message is compared by resource id. The login button must stay enabled and the
        // screen must stay open.
        await(() -> toastShows(app().getString(2131886299)));
        assertTrue(login.get().findViewById(R.id.left_button).isEnabled());
        assertFalse(login.get().isFinishing());

        // the sign-in server cannot be reached for the code exchange
        Intent redirect = signInInBrowser(login.get());
        // The redirect is taken while the server still runs. Stopping the server afterwards makes
        // only the code exchange fail.
        server.stop();
        login.newIntent(redirect);
        await(() -> toastShows(app().getString(2131886296)));
        assertFalse(login.get().isFinishing());
        // A new server is started so that tearDown has one to stop. It is not bound to the old
        // port.
        server = new ApiServer().start();
    }

    @Test
    public void aRefusedTokenLeadsBackToLogin() throws Exception {
        // tokens the server never issued: it refuses them and their refresh
        AccountTestSupport.storeTokens(server, "forged.token.", "forged-refresh");
        // No login happens: the activity starts with only the refused tokens in its account.
        ActivityController<TyresActivity> main = Robolectric.buildActivity(TyresActivity.class).setup();

        await(() -> {
            // peek leaves the intent in the queue, so the poll can repeat without consuming it.
            Intent next = shadowOf(main.get()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // By the time login is requested, the account holding the refused tokens is gone.
        assertEquals(0, AccountManager.get(app()).getAccountsByType(AccountTestSupport.ACCOUNT_TYPE).length);
    }

    @Test
    public void logoutOpensTheLoginAndKeepsTheOnboardingMark() throws Exception {
        AccountTestSupport.signIn(server);
        ActivityController<TyresActivity> main = Robolectric.buildActivity(TyresActivity.class).setup();
        await(() -> drawerShowsUserName(main.get()));
        // Earlier starts are cleared, so openLogin below sees the start caused by logout.
        shadowOf(main.get()).clearNextStartedActivities();

        ((NavigationView) main.get().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menuLogout, 0);

        assertNotNull(openLogin(main.get()));
        SessionPreferences preferences = new SessionPreferences(app());
        assertFalse(preferences.isLoggedIn());
        // The onboarding mark of 1 survives logout. The 0 default would mean the key had been
        // removed.
        assertEquals(1, preferences.prefs.getInt("onboardingVersion", 0));
    }
}
