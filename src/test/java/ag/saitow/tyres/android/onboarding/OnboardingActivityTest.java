/*
 * Checks the first start: with the stored onboarding version removed, starting the main activity
 * must start the onboarding activity. Robolectric only records that start, so the test builds the
 * onboarding activity itself from the recorded intent. It then checks that version 1 is stored as
 * soon as the pages are set up, that there are three pages, that the button appears only on the
 * last page, and that the button finishes the activity.
 */
package ag.saitow.tyres.android.onboarding;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.TyresActivity;

import android.content.Intent;
import android.view.View;

import apiserver.ApiServer;

import app.storage.SessionPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start shows the onboarding pages and records that they were seen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        // a fresh install
        new SessionPreferences(app()).prefs.edit().remove("onboardingVersion").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFirstStartShowsThePagesAndRecordsThem() {
        TyresActivity main = Robolectric.buildActivity(TyresActivity.class).setup().get();
        // The intent that the main activity asked to start; Robolectric does not launch it, which
        // is why it is passed to buildActivity below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), started.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, started).setup().get();
        // The version is already stored after setup, before any page is turned, so merely showing
        // the pages counts as seen.
        assertEquals(1, new SessionPreferences(app()).prefs.getInt("onboardingVersion", 0));
        assertEquals(3, onboarding.mViewPager.getAdapter().getCount());
        assertTrue(onboarding.mButton.getVisibility() != View.VISIBLE);

        // Index 2 is the last of the three pages, the only one on which the button is expected to
        // be visible.
        onboarding.mViewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, onboarding.mButton.getVisibility());
        onboarding.mButton.performClick();
        assertTrue(onboarding.isFinishing());
    }
}
