package devices;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.TyresActivity;

import apiserver.ApiServer;

import app.storage.SessionPreferences;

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
 * J6 and J7: the device registration on start, the device name dialog and the manage screen.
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

    private String devicesAtServer() throws Exception {
        return AccountTestSupport.get(server, "devices?platform=de&language=de&deviceId=" + AccountTestSupport.DEVICE_ID);
    }

    @Test
    public void aFirstRegistrationAsksForTheNameAndRegistersIt() throws Exception {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("DeviceNameDialogFragment") != null);
        SearchBarFragment dialog = (SearchBarFragment) main.getSupportFragmentManager().findFragmentByTag("DeviceNameDialogFragment");
        await(dialog::isResumed);

        dialog.binding.inputView.setText("   ");
        assertFalse(dialog.binding.submitButton.isEnabled());
        dialog.binding.inputView.setText("x".repeat(51));
        assertTrue(dialog.binding.inputView.getText().length() <= 50);
        dialog.binding.inputView.setText("Werkstatt PC");
        assertTrue(dialog.binding.submitButton.isEnabled());
        dialog.binding.submitButton.performClick();

        await(() -> !dialog.isAdded());
        assertTrue(devicesAtServer().contains("\"device_name\":\"Werkstatt PC\""));
        assertTrue(new SessionPreferences(app()).isDeviceActive());
    }

    @Test
    public void aKnownDeviceStoresItsName() throws Exception {
        AccountTestSupport.registerDevice(server, "Theke", true);
        Robolectric.buildActivity(TyresActivity.class).setup();
        await(() -> "Theke".equals(new SessionPreferences(app()).prefs.getString("deviceName", null)));
        assertTrue(new SessionPreferences(app()).isDeviceActive());
    }

    @Test
    public void anInactiveDeviceShowsTheFullAccessToast() throws Exception {
        AccountTestSupport.registerDevice(server, "Lager", false);
        new SessionPreferences(app()).prefs.edit().putBoolean("deviceIsActive", true).commit();
        Robolectric.buildActivity(TyresActivity.class).setup();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(new SessionPreferences(app()).isDeviceActive());
    }

    @Test
    public void theManageScreenRenamesTheDevice() throws Exception {
        AccountTestSupport.registerDevice(server, "Theke", true);
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        EventBus.getDefault().postSticky(new ManageDeviceEvent());
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ManageDeviceFragment") != null);
        SearchQueryFragment manage = (SearchQueryFragment) main.getSupportFragmentManager().findFragmentByTag("ManageDeviceFragment");
        await(() -> "Theke".equals(manage.binding.inputView.getText().toString()));

        manage.binding.inputView.setText("Büro");
        manage.binding.submitButton.performClick();

        await(() -> {
            try {
                return devicesAtServer().contains("\"device_name\":\"Büro\"");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
