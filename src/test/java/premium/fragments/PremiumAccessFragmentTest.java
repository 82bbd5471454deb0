/*
 * Tests ordering premium access and the savings screen on a TyresActivity started against a
 * per-test ApiServer, with setUp waiting until SessionPreferences reports the app initialised.
 * Screens are shown with AccountTestSupport.show and driven through their binding views. Results
 * are checked in the server's recorded applications and in SessionPreferences.
 */
package premium.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apiserver.ApiServer;

import app.storage.SessionPreferences;

import com.lanvovan.tyre24.network.models.tyres.Offer;
import com.lanvovan.tyre24.network.models.tyres.OrderBody;

import config.AppConstants;

import formatting.PriceFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The premium access order and the premium savings.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumAccessFragmentTest {
    private ApiServer server;
    private TyresActivity main;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.setLegalAccepted(true);
        AccountTestSupport.signIn(server);
        AccountTestSupport.registerDevice(server, "Theke", true);
        main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        await(() -> new SessionPreferences(app()).isInitialised());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the dialog Robolectric saw shown last, cast to the androidx AlertDialog the screens
     * use.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePremiumOrderIsRecordedAndASecondOneFails() {
        PremiumAccessFragment screen = AccountTestSupport.show(main, new PremiumAccessFragment(), "PremiumAccessPhoneFragment");
        assertTrue(screen.adapter.getCount() > 0);
        // The order button lies inside the window, where it can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        screen.binding.nextButton.getLocationInWindow(at);
        // The button's bottom edge, its top in the window plus its height, must not pass the decor
        // view's height.
        assertTrue(at[1] + screen.binding.nextButton.getHeight() <= main.getWindow().getDecorView().getHeight());

        screen.binding.nextButton.performClick();
        // The order button first opens a price dialog; its positive button sends the order.
        AlertDialog price = latestDialog();
        assertTrue(price.isShowing());
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> screen.progressDialog != null && screen.progressDialog.dialog.isShowing());
        assertEquals("premium", server.accessApplications().get(0).get("kind").getAsString());
        assertTrue(new SessionPreferences(app()).isPremiumAccessOrdered());
        assertEquals(14, new SessionPreferences(app()).getStatus());

        AlertDialog success = screen.progressDialog.dialog;
        success.dismiss();
        screen.binding.nextButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second order reuses the progressDialog field, so the wait needs a dialog other than
        // the dismissed success one before the applications are counted.
        await(() -> screen.progressDialog.dialog != success && screen.progressDialog.dialog.isShowing());
        assertEquals(1, server.accessApplications().size());
    }

    @Test
    public void theSavingsScreenShowsWhatTheOrdersSaved() {
        // A premium account orders 4 pieces of W1002 (retail 86.85) at distributor 7 for 66.00 each.
        server.setAccountStatus(22);
        // A new activity is started so that the account status 22 set at the server is read, and
        // the test waits until the preferences report premium access.
        main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        await(() -> new SessionPreferences(app()).hasPremiumAccess());
        OrderBody order = new OrderBody();
        order.itemId = "W1002";
        order.quantity = 4;
        order.offerType = new Offer();
        order.offerType.wholesalerId = 7;
        order.offerType.price = 66.0;
        // The order goes straight through the service and must report status true before the
        // savings screen loads.
        assertTrue(app().getTyresService().createOrder(AppConstants.platform, AppConstants.language, order).blockingFirst().status);

        PremiumSavingsFragment screen = AccountTestSupport.show(main, new PremiumSavingsFragment(), "PremiumOverviewFragment");
        await(() -> screen.savingsResponse != null);
        TextView value = screen.binding.getRoot().findViewById(R.id.txt_customer_profile_savings_value);
        // The savings are (86.85 - 66.00) x 4 = 20.85 x 4 = 83.4, formatted as euros inside the
        // savings string.
        assertEquals(app().getString(R.string.premium_access_profile_savings, PriceFormatter.format(83.4, "EUR")), value.getText().toString());
    }
}
