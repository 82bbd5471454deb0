/*
 * Robolectric tests that start TyresActivity against a local API server, which is started before
 * each test and stopped after it. They cover onboarding, a restart after settings change, the
 * update and maintenance dialogs, and the Play services dialog. Every test except the Play
 * services one signs in first, so the activity starts with stored tokens. remoteConfig is called
 * before the activity is built, so the start sees those defaults.
 */
package ag.saitow.tyres.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.onboarding.OnboardingActivity;
import ag.saitow.tyres.android.provider.SettingsProvider;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apiserver.ApiServer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.AppConstants;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app from its start: onboarding, the main screen, restart, update and Play services checks. */
@RunWith(RobolectricTestRunner.class)
public class TyresActivityTest {
    /**
     * Fresh for each test; startServer also resets the default event bus and sets the base URL to
     * this server.
     */
    private ApiServer server;
    private TyresApplication app;

    @Before
    public void startServer() throws Exception {
        // This also marks onboarding as seen, which the onboarding test undoes.
        server = AccountTestSupport.startServer();
        app = AccountTestSupport.app();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A fresh install shows the onboarding pages once; the next start opens the main screen. */
    @Test
    public void firstStartShowsOnboardingThenTheMainScreen() throws Exception {
        // Removes the mark that startServer set, as on a fresh install.
        app.preferences.prefs.edit().remove("onboardingVersion").commit();
        ActivityController<TyresActivity> first = Robolectric.buildActivity(TyresActivity.class).setup();
        // The first activity the start launches must be onboarding.
        Intent onboarding = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        // Built from the captured intent, so the pages get the same extras.
        OnboardingActivity pages = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        pages.findViewById(R.id.onboarding_button).performClick();
        // The button click finishes the onboarding pages.
        assertTrue(pages.isFinishing());
        first.pause().stop().destroy();

        // Signs in only after onboarding, so the second start has a user.
        AccountTestSupport.signIn(server);
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // The search fragment arrives asynchronously; await idles the main looper until the
        // fragment is there, for at most 10 seconds.
        AccountTestSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Passes whether nothing was started or something other than onboarding was started.
        assertTrue(next == null || !OnboardingActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** Settings changed from outside restart the app, which then uses their language. */
    @Test
    public void changedSettingsRestartTheAppInTheirLanguage() throws Exception {
        AccountTestSupport.signIn(server);
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // Registers the provider under the authority that the update URI below uses.
        Robolectric.buildContentProvider(SettingsProvider.class).create(app.getPackageName() + ".provider");

        ContentValues values = new ContentValues();
        values.put("platform", "pl");
        values.put("language", "pl");
        app.getContentResolver().update(Uri.parse("content://" + app.getPackageName() + ".provider/settings"), values, null, null);

        assertEquals("pl", AppConstants.language);
        // The update must also have stored a nonzero lastLoginTimeStamp.
        assertNotEquals(0L, app.preferences.prefs.getLong("lastLoginTimeStamp", 0L));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(TyresActivity.class.getName(), restart.getComponent().getClassName());
        // Checked as a bit mask, so other flags may be set as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(restart.getBooleanExtra("restartedApp", false));
    }

    /** A minimum version above this build asks for the update and cannot be dismissed. */
    @Test
    public void minimumVersionAboveTheBuildAsksForTheUpdate() throws Exception {
        AccountTestSupport.signIn(server);
        // A maintenance end of 0 epoch seconds lies in the past, so only the version rule applies.
        remoteConfig(3602409L, 0L);

        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // Runs the work the start posted, so the dialogs are shown before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog update = main.alternateDialog;
        assertTrue(update.isShowing());
        // A dialog that is not cancelable cannot be closed with back or by touching outside it.
        assertFalse(shadowOf(update).isCancelable());
        assertTrue(main.pendingDialog == null || !main.pendingDialog.isShowing());
    }

    /** While the service is in maintenance the maintenance notice shows and is remembered. */
    @Test
    public void maintenanceWindowShowsTheNotice() throws Exception {
        AccountTestSupport.signIn(server);
        // The current time in milliseconds divided by 1000 gives epoch seconds, and adding 3600
        // puts the maintenance end one hour ahead.
        remoteConfig(1000L, System.currentTimeMillis() / 1000 + 3600);

        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.pendingDialog.isShowing());
        // The maintenance state must also be stored in the preferences.
        assertTrue(app.preferences.prefs.getBoolean("isInMaintenanceMode", false));
        assertTrue(main.alternateDialog == null || !main.alternateDialog.isShowing());
    }

    /** Without Google Play services the start offers to get them. */
    @Test
    public void missingPlayServicesAreReported() {
        // No sign-in and no remote config; the test expects the Play services check to fail here.
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();

        assertTrue(main.playServicesDialog.isShowing());
        TextView message = main.playServicesDialog.findViewById(android.R.id.message);
        // Compares against the string resource, so it holds in any locale.
        assertEquals(main.getString(R.string.play_services_not_available), message.getText().toString());
    }

    /**
     * Sets defaults, not fetched values, and the keys must match the ones the app reads.
     */
    private static void remoteConfig(long minimumAppVersion, long maintenanceUntil) {
        Map<String, Object> values = new HashMap<>();
        values.put("minimum_app_version", minimumAppVersion);
        values.put("maintenanceUntil", maintenanceUntil);
        // The task is not awaited; each test idles the main looper after building the activity.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }
}
