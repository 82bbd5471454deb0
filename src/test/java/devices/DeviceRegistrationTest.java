/*
 * Drives the device registration flows through the real activity against a per-test ApiServer with
 * the legal documents accepted and a user signed in. Each test seeds the server's device list,
 * starts TyresActivity and waits with await for the name dialog or the manage screen. It then acts
 * on the screen's binding views and checks both the server's device record and SessionPreferences.
 * Typing goes through an input connection, so the field's filters apply.
 */
package devices;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import apiserver.ApiServer;

import app.storage.SessionPreferences;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import events.ManageDeviceEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The device registration on start, the device name dialog and the manage screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.setLegalAccepted(true);
        AccountTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives the server's record for this device as text; String.valueOf turns a missing record
     * into the string null, which the device-limit test compares against.
     */
    private String devicesAtServer() {
        return String.valueOf(server.device(AccountTestSupport.DEVICE_ID));
    }

    /** Types over the field's text as the keyboard does: a disabled field gives it no connection. */
    private static void type(EditText field, String text) {
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        // Selecting the whole text first makes commitText replace it instead of inserting at the
        // cursor; the new cursor position 1 puts the cursor after the committed text.
        input.setSelection(0, field.length());
        input.commitText(text, 1);
    }

    private SearchBarFragment nameDialog(TyresActivity main) {
        // Waits for the fragment to be added before reading it, then separately for it to be
        // resumed, so callers always act on a resumed dialog.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("DeviceNameDialogFragment") != null);
        SearchBarFragment dialog = (SearchBarFragment) main.getSupportFragmentManager().findFragmentByTag("DeviceNameDialogFragment");
        await(dialog::isResumed);
        return dialog;
    }

    @Test
    public void aFirstRegistrationAsksForTheNameAndRegistersIt() throws Exception {
        SearchBarFragment dialog = nameDialog(Robolectric.buildActivity(TyresActivity.class).setup().get());
        // On a first registration the dialog shows no switch; blank input must keep submit
        // disabled, and 51 characters must be cut to at most 50.
        assertFalse(dialog.binding.switchView.isShown());

        type(dialog.binding.inputView, "   ");
        assertFalse(dialog.binding.submitButton.isEnabled());
        type(dialog.binding.inputView, "x".repeat(51));
        assertTrue(dialog.binding.inputView.getText().length() <= 50);
        type(dialog.binding.inputView, "Werkstatt PC");
        assertTrue(dialog.binding.submitButton.isEnabled());
        dialog.binding.submitButton.performClick();

        await(() -> !dialog.isAdded());
        assertTrue(devicesAtServer().contains("\"device_name\":\"Werkstatt PC\""));
        assertTrue(new SessionPreferences(app()).isDeviceActive());
    }

    @Test
    public void theDeviceLimitEndsTheNameDialog() throws Exception {
        // Three other active devices are on the account before the start, so the name dialog ends
        // with the register error toast and the server keeps no record for this device.
        for (int i = 1; i <= 3; i++) {
            server.addDevice("other-" + i, "Kasse " + i, true);
        }
        SearchBarFragment dialog = nameDialog(Robolectric.buildActivity(TyresActivity.class).setup().get());
        type(dialog.binding.inputView, "Werkstatt PC");
        dialog.binding.submitButton.performClick();

        await(() -> !dialog.isAdded());
        // The toast has a custom view, so its text is read from the custom_toast_message view
        // instead of from the toast's own text.
        assertEquals(app().getString(R.string.device_register_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message)).getText().toString());
        assertEquals("null", devicesAtServer());
    }

    @Test
    public void aKnownDeviceStoresItsName() throws Exception {
        AccountTestSupport.registerDevice(server, "Theke", true);
        Robolectric.buildActivity(TyresActivity.class).setup();
        // For a device already registered at the server, the app copies the server's name into the
        // deviceName preference.
        await(() -> "Theke".equals(new SessionPreferences(app()).prefs.getString("deviceName", null)));
        assertTrue(new SessionPreferences(app()).isDeviceActive());
    }

    @Test
    public void anInactiveDeviceShowsTheFullAccessToast() throws Exception {
        AccountTestSupport.registerDevice(server, "Lager", false);
        // The stored flag is set to true with a synchronous commit before the activity starts, so
        // the false read afterwards can only come from the server's inactive record.
        new SessionPreferences(app()).prefs.edit().putBoolean("deviceIsActive", true).commit();
        Robolectric.buildActivity(TyresActivity.class).setup();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(new SessionPreferences(app()).isDeviceActive());
    }

    @Test
    public void theManageScreenRenamesTheDevice() throws Exception {
        AccountTestSupport.registerDevice(server, "Theke", true);
        SearchQueryFragment manage = manageScreen();
        // Waits until the manage screen shows the name from the server before typing over it.
        await(() -> "Theke".equals(manage.binding.inputView.getText().toString()));

        type(manage.binding.inputView, "Büro");
        manage.binding.submitButton.performClick();

        await(() -> devicesAtServer().contains("\"device_name\":\"Büro\""));
    }

    @Test
    public void theManageScreenListsTheAccountsDevicesAndItsSwitchReachesTheServer() throws Exception {
        AccountTestSupport.registerDevice(server, "Theke", true);
        for (int i = 1; i <= 3; i++) {
            server.addDevice("other-" + i, "Kasse " + i, true);
        }
        SearchQueryFragment manage = manageScreen();
        // Waits until the list shows the other devices and the switch shows this device as active;
        // after the click, it waits until the server records the device inactive and the switch is
        // enabled again.
        await(() -> manage.binding.nameView.getText().toString().contains("Kasse 3") && manage.binding.switchView.isChecked());

        manage.binding.switchView.performClick();
        await(() -> !server.device(AccountTestSupport.DEVICE_ID).get("is_active").getAsBoolean() && manage.binding.switchView.isEnabled());
        assertFalse(new SessionPreferences(app()).isDeviceActive());

        // Three other devices are active: the server refuses this one, and the switch shows that.
        manage.binding.switchView.performClick();
        await(() -> app().getString(R.string.device_rename_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(manage.binding.switchView.isChecked());
        assertFalse(server.device(AccountTestSupport.DEVICE_ID).get("is_active").getAsBoolean());
    }

    private SearchQueryFragment manageScreen() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // The event is posted sticky, so a subscriber that registers after the post still receives
        // it; the fragment is returned once it is added, not once it is resumed.
        EventBus.getDefault().postSticky(new ManageDeviceEvent());
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ManageDeviceFragment") != null);
        return (SearchQueryFragment) main.getSupportFragmentManager().findFragmentByTag("ManageDeviceFragment");
    }
}
