/*
 * Robolectric tests for the holiday messages: each test starts the API server replacement, has it
 * report the legal terms as accepted, signs in and registers a device, then starts the main
 * activity, and stops the server afterwards. One test waits for the current message in a snackbar,
 * one opens the list fragment and taps a row, and one takes the server away so the list falls back
 * to its empty view before retrying. Loading is asynchronous, so each check is a condition passed
 * to await rather than an immediate assertion.
 */
package ag.saitow.tyres.android.messages.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The current holiday messages as snackbars, and their list.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayMessagesFragmentTest {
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
    public void theCurrentMessageShowsAsSnackbar() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        await(() -> {
            // The snackbar text view exists only once a snackbar is shown, so null is checked
            // before reading its text.
            TextView text = main.findViewById(R.id.snackbar_text);
            return text != null && text.getText().toString().startsWith("Closed over the holidays");
        });
    }

    @Test
    public void theListExpandsATappedMessage() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        HolidayMessagesFragment list = AccountTestSupport.show(main, new HolidayMessagesFragment(), "HolidayMessagesFragment");
        // Both counts are needed: the adapter can hold two items before the RecyclerView has laid
        // out its rows, and getChildAt below needs a laid-out row.
        await(() -> list.adapter.getItemCount() == 2 && list.recyclerView.getChildCount() == 2);

        View first = list.recyclerView.getChildAt(0);
        first.performClick();
        // An expanded message is recognised by its text view allowing unlimited lines, that is
        // Integer.MAX_VALUE as the maximum.
        await(() -> ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.holiday_message_text)).getMaxLines() == Integer.MAX_VALUE);
        assertEquals(0, list.viewModel.selectedPosition);
        assertTrue(list.viewModel.isRead(1));
    }

    @Test
    public void theEmptyViewOffersARetry() throws Exception {
        // The port is taken before the server stops, so a new server can later listen at the same
        // address the app already uses.
        int port = java.net.URI.create(server.url()).getPort();
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // The server stops after the activity is set up but before the list fragment loads, so the
        // fragment's load fails.
        server.stop();
        HolidayMessagesFragment list = AccountTestSupport.show(main, new HolidayMessagesFragment(), "HolidayMessagesFragment");
        await(() -> list.emptyView.getVisibility() == View.VISIBLE);

        // With the server back, the empty view's call-to-action retries the load, which must then
        // yield both messages and hide the empty view.
        server = new ApiServer().start(port);
        list.emptyView.findViewById(R.id.empty_row_message_cta).performClick();

        await(() -> list.adapter.getItemCount() == 2);
        assertTrue(list.emptyView.getVisibility() != View.VISIBLE);
    }
}
