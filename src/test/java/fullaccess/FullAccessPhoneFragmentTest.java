/*
 * Checks the full-access application screen shown over a signed-in TyresActivity with a registered
 * active device. A first press records one application at the server and shows the success dialog;
 * a second press shows the error dialog and records nothing more.
 */
package fullaccess;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import androidx.appcompat.app.AlertDialog;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The application for full access; the server records it and grants nothing by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FullAccessPhoneFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.setLegalAccepted(true);
        AccountTestSupport.signIn(server);
        AccountTestSupport.registerDevice(server, "Theke", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anApplicationIsRecordedAndAnsweredAndASecondOneFails() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        FullAccessPhoneFragment screen = AccountTestSupport.show(main, new FullAccessPhoneFragment(), "FullAccessPhoneFragment");

        screen.binding.primaryButton.performClick();
        await(() -> screen.successDialog != null && screen.successDialog.isShowing());
        assertEquals(1, server.accessApplications().size());
        assertEquals(AccountTestSupport.DEVICE_ID, server.accessApplications().get(0).get("uniqueDeviceId").getAsString());
        // The ordered flag is read from the default shared preferences file, named after the
        // package plus _preferences and opened in private mode 0; the button stays enabled after
        // success.
        assertTrue(app().getSharedPreferences(app().getPackageName() + "_preferences", 0).getBoolean("fullAccessOrdered", false));
        assertTrue(screen.binding.primaryButton.isEnabled());

        screen.successDialog.dismiss();
        screen.binding.primaryButton.performClick();
        // The second application must fail at the server, so the count of recorded applications
        // stays at one.
        await(() -> screen.errorDialog != null && screen.errorDialog.isShowing());
        assertEquals(1, server.accessApplications().size());
    }
}
