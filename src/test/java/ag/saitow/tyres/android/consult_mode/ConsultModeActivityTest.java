/*
 * Runs the main screen and ConsultModeActivity under Robolectric against a local ApiServer, with
 * the test object registered on the default EventBus so every posted ConsultModeEvent is
 * collected. The first test searches, finds a purchase price among the results, picks mode 3 from
 * the toolbar and checks the stored mode, the last event, the indicator's drawable and that the
 * price leaves the list. The second test starts in mode 2, where the screen asks for a customer id
 * first; a foreign id is refused, the user's own id reveals the circles, and confirming the
 * current mode resets the stored mode to 0.
 */
package ag.saitow.tyres.android.consult_mode;

import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.search.fragments.ResultFragment;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import apiserver.ApiServer;

import events.ConsultModeEvent;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Consult mode as the toolbar opens it in the running app: choosing a mode colours the indicator
 * and hides the purchase prices of the results; leaving the mode takes the user's own customer
 * id.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultModeActivityTest {
    private ApiServer server;
    private TyresApplication app;
    /**
     * The tests only read the last entry, so events posted earlier in the run do not affect them.
     */
    private final List<ConsultModeEvent> events = new ArrayList<>();

    /**
     * EventBus finds this method by its annotation once setUp registers the test; with the default
     * thread mode it runs on the posting thread.
     */
    @Subscribe
    public void onConsultModeChange(ConsultModeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        server.setLegalAccepted(true);
        AccountTestSupport.signIn(server);
        AccountTestSupport.registerDevice(server, "Werkstatt PC", true);
        app = AccountTestSupport.app();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance into the next test.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private static SearchFragment search(TyresActivity activity) {
        // The cast relies on the fragment under this tag being a SearchFragment; null is returned
        // while it is absent.
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
    }

    private static ResultFragment results(TyresActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ResultFragment");
        // Returns null until the result fragment is resumed, so it can be polled inside await.
        return fragment != null && fragment.isResumed() ? (ResultFragment) fragment : null;
    }

    /** Opens consult mode from the toolbar of the main screen. */
    private static ConsultModeActivity openFromToolbar(TyresActivity main) {
        // Robolectric records the intent the menu item starts without launching it, so the
        // activity is built from that intent.
        shadowOf(main).clickMenuItem(R.id.menuConsultMode);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsultModeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConsultModeActivity.class, intent).setup().get();
    }

    private static View circle(ConsultModeActivity consult, int number) {
        // Each circle is found by a tag holding its mode number as a string.
        return consult.llConsultModeContainer.findViewWithTag(String.valueOf(number));
    }

    @Test
    public void aChosenModeColoursTheIndicatorAndHidesThePurchasePrices() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        await(() -> search(main) != null && search(main).isResumed());
        ((android.widget.TextView) search(main).getView().findViewById(R.id.autocomplete_number_text)).setText("2055516");
        search(main).getView().findViewById(R.id.searchButton).performClick();
        // The wait requires a stored response and at least one child in the list, so the rows and
        // their prices are bound.
        await(() -> results(main) != null && results(main).searchPresenter.lastResponse != null
                && results(main).binding.emptyList.getChildCount() > 0);
        ResultFragment results = results(main);
        // VEXTRA's purchase price is shown while consult mode is off, as the rows format it.
        java.text.NumberFormat rowFormat = java.text.NumberFormat.getCurrencyInstance();
        // The default-locale currency format set to EUR produces the text in the same way the rows
        // format it, whatever locale the test runs in.
        rowFormat.setCurrency(java.util.Currency.getInstance("EUR"));
        String purchasePrice = rowFormat.format(93.5);
        assertTrue(AccountTestSupport.showsText(results.binding.emptyList, purchasePrice));

        ConsultModeActivity consult = openFromToolbar(main);
        // The confirm button stays disabled until a circle is chosen.
        assertFalse(consult.tvActivate.isEnabled());
        circle(consult, 3).performClick();
        assertTrue(consult.tvActivate.isEnabled());
        consult.tvActivate.performClick();

        // Confirming the mode finishes the consult screen, and the stored mode and the last event
        // both carry 3.
        assertTrue(consult.isFinishing());
        assertEquals(3, app.preferences.getConsultingModeNumber());
        assertEquals(3, events.get(events.size() - 1).mode);
        // The drawable is looked up by name; comparing constant states checks that the indicator
        // uses that drawable, since the two Drawable objects are separate instances.
        int mode3 = main.getResources().getIdentifier("container_background_mode3", "drawable", main.getPackageName());
        View indicator = main.findViewById(R.id.consultmode);
        assertNotNull(indicator.getBackground());
        assertEquals(androidx.core.content.ContextCompat.getDrawable(main, mode3).getConstantState(),
                indicator.getBackground().getConstantState());
        // The result presenter learns the new mode asynchronously, so it is awaited before the
        // price check.
        await(() -> results.searchPresenter.consultMode == 3);
        await(() -> !AccountTestSupport.showsText(results.binding.emptyList, purchasePrice));
    }

    @Test
    public void leavingTheModeTakesTheUsersOwnCustomerId() {
        // Mode 2 is stored before the screen is built, so it opens on the customer-id step with
        // the circles hidden.
        app.preferences.prefs.edit().putInt("consultingModeNumber", 2).commit();
        ConsultModeActivity consult = Robolectric.buildActivity(ConsultModeActivity.class,
                new Intent(app, ConsultModeActivity.class)).setup().get();
        assertEquals(View.VISIBLE, consult.clEnterCustomerId.getVisibility());
        assertEquals(View.GONE, consult.llConsultModeContainer.getVisibility());

        // Another customer's id is refused with the field's error.
        consult.etCustomerId.setText("C-9999");
        consult.tvActivate.performClick();
        assertEquals(app.getString(R.string.customer_id_error), String.valueOf(consult.tilCustomerId.getError()));
        assertEquals(View.GONE, consult.llConsultModeContainer.getVisibility());

        // The user's own id shows the circles; tapping the current mode's circle and confirming
        // ends consult mode.
        consult.etCustomerId.setText("C-1001");
        consult.tvActivate.performClick();
        // Once the user's own id is accepted, the field's error is cleared.
        assertNull(consult.tilCustomerId.getError());
        assertEquals(View.VISIBLE, consult.llConsultModeContainer.getVisibility());
        circle(consult, 2).performClick();
        consult.tvActivate.performClick();

        assertTrue(consult.isFinishing());
        // 0 is the stored value for no consult mode, and the last event posts the same 0.
        assertEquals(0, app.preferences.getConsultingModeNumber());
        assertFalse(app.preferences.isConsultingModeActive());
        assertEquals(0, events.get(events.size() - 1).mode);
    }
}
