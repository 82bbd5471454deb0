/*
 * Drives the imprint-and-licences screen inside a running TyresActivity under Robolectric, against
 * a local ApiServer that setUp starts with the legal documents accepted, a signed-in user and a
 * registered device, and that tearDown stops. open shows the screen through
 * AccountTestSupport.show and checks that its pager has exactly two pages, and imprint takes page
 * 0 out of that pager as an ImprintFragment. The tests check the domestic and foreign imprint
 * layouts and their country texts, the licence list against the licenses array, the contact and
 * first licence links as ACTION_VIEW intents, and the subscription page's link built from the
 * stored platform and language.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.fragments;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static ag.saitow.tyres.android.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import app.storage.SessionPreferences;
import app.ui.fragments.ImprintFragment;

import config.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import subscription.SubscriptionFragment;

/**
 * The imprint for the user's country and the licences, each in its tab, and the subscription
 * page, reached from the imprint.
 */
@RunWith(RobolectricTestRunner.class)
public class ImprintAndLicensesFragmentTest {
    /**
     * A new server is started for every test and stopped in tearDown, so no account or settings
     * state carries over from one test to the next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        // Set before sign-in, so the account's settings already report the legal documents as
        // accepted.
        server.setLegalAccepted(true);
        AccountTestSupport.signIn(server);
        // The true flag registers the device as active.
        AccountTestSupport.registerDevice(server, "Theke", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Shows the screen in the given activity and fails at once unless its pager holds exactly two
     * pages, so the later lookups at index 0 and 1 are valid.
     */
    private ImprintAndLicensesFragment open(TyresActivity main) {
        ImprintAndLicensesFragment screen = AccountTestSupport.show(main, new ImprintAndLicensesFragment(), "ImprintAndLicensesFragment");
        assertEquals(2, screen.vpImprintAndLicenses.getAdapter().getCount());
        return screen;
    }

    /**
     * Asks the pager's adapter for position 0 and casts the result, so the test fails if that page
     * is not an ImprintFragment.
     */
    private static ImprintFragment imprint(ImprintAndLicensesFragment screen) {
        return (ImprintFragment) screen.vpImprintAndLicenses.getAdapter().instantiateItem(screen.vpImprintAndLicenses, 0);
    }

    @Test
    public void bothTabsShowTheirContentForTwoCountries() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // The screen opens only after the session preferences are initialised. With the account
        // from setUp, the imprint then starts in its domestic layout, which the next two asserts
        // check.
        await(() -> new SessionPreferences(app()).isInitialised());
        ImprintFragment domestic = imprint(open(main));
        assertEquals(View.VISIBLE, domestic.domesticLayout.getVisibility());
        assertEquals(View.GONE, domestic.foreignLayout.getVisibility());

        // setCountry switches the same fragment to another country in place. The expected phone
        // text is found by building the resource name from the country code, so NL gives
        // imprint_foreign_phone_nl.
        domestic.setCountry("NL");
        assertEquals(View.VISIBLE, domestic.foreignLayout.getVisibility());
        assertEquals(app().getString(app().getResources().getIdentifier("imprint_foreign_phone_nl", "string", app().getPackageName())),
                domestic.phone.getText().toString());
        assertEquals(app().getString(R.string.imprint_tax_number_nl), domestic.taxNumberText.getText().toString());

        // The screen is fetched again by the tag open gave it, because open's return value was not
        // kept.
        ImprintAndLicensesFragment screen = (ImprintAndLicensesFragment) main.getSupportFragmentManager().findFragmentByTag("ImprintAndLicensesFragment");
        // Page 1 is selected first so that the pager creates the licences page. Its list is then
        // awaited until it has drawn at least one row.
        screen.vpImprintAndLicenses.setCurrentItem(1);
        LicensesFragment licenses = (LicensesFragment) screen.vpImprintAndLicenses.getAdapter().instantiateItem(screen.vpImprintAndLicenses, 1);
        await(() -> licenses.mRecylerViewLicenses != null && licenses.mRecylerViewLicenses.getChildCount() > 0);
        // The adapter must hold one row for each entry of the licenses string array.
        assertEquals(app().getResources().getStringArray(R.array.licenses).length, licenses.mRecylerViewLicenses.getAdapter().getItemCount());
    }

    @Test
    public void theContactAndLicenceLinksOpenTheirPages() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        ImprintAndLicensesFragment screen = open(main);
        ImprintFragment imprint = imprint(screen);
        imprint.contactButton.performClick();
        // Robolectric records each activity started from the main activity, and
        // getNextStartedActivity takes the oldest pending one, so the contact click must be the
        // first start in this test.
        Intent contact = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals(AppConstants.CONTACT, contact.getDataString());

        screen.vpImprintAndLicenses.setCurrentItem(1);
        LicensesFragment licenses = (LicensesFragment) screen.vpImprintAndLicenses.getAdapter().instantiateItem(screen.vpImprintAndLicenses, 1);
        await(() -> licenses.mRecylerViewLicenses != null && licenses.mRecylerViewLicenses.getChildCount() > 0);
        RecyclerView list = licenses.mRecylerViewLicenses;
        // Row 0 is the first licence, so its link must match the first entry of the urls array.
        TextView url = list.getChildAt(0).findViewById(R.id.licenses_url);
        Spanned text = (Spanned) url.getText();
        // The link is a ClickableSpan inside the text, which performClick on the view would not
        // reach, so the first span's onClick is called directly with the view.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(url);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(app().getResources().getStringArray(R.array.urls)[0], link.getDataString());
    }

    @Test
    public void theSubscriptionButtonOpensThePortalPageForTheAccountsCountryAndLanguage() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // Waits for initialisation so that the platform and language written next are already in
        // place when the subscription page reads them.
        await(() -> new SessionPreferences(app()).isInitialised());
        // An account in Luxembourg, as its login stores it: platform lu, language fr
        new SessionPreferences(app()).prefs.edit().putString("platform", "lu").putString("language", "fr").commit();
        // The imprint's subscription link opens a fragment tagged SubscriptionFragment in the main
        // activity. The wait below also requires it to be resumed, because its button is clicked
        // right after.
        imprint(open(main)).getView().findViewById(R.id.subscriptionLink).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("SubscriptionFragment") instanceof SubscriptionFragment
                && main.getSupportFragmentManager().findFragmentByTag("SubscriptionFragment").isResumed());
        main.getSupportFragmentManager().findFragmentByTag("SubscriptionFragment").getView().findViewById(R.id.subscriptionButton).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The expected path carries the lu platform and then the fr language stored above, in that
        // order.
        assertEquals("https://portal.example/lu/fr/subscription", page.getDataString());
    }
}
