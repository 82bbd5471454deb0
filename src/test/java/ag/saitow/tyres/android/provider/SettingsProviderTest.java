/*
 * Tests the settings content provider as another app would use it: an update through the content
 * resolver on the provider's settings URI. The test object subscribes itself to the default
 * EventBus in setUp and unsubscribes in tearDown, collecting each SettingsChangedEvent in a list.
 * A full update must store a string, an int, a boolean and a JSON address block, and post one
 * event; an update with only the consulting mode number must store it and post none.
 */
package ag.saitow.tyres.android.provider;

import static ag.saitow.tyres.android.AccountTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;

import app.storage.SessionPreferences;

import events.SettingsChangedEvent;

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
 * A partner app updates the settings through the provider's content URI.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {
    /**
     * JUnit creates a new test instance for each test, so this list starts empty and counts only
     * the events of the current test.
     */
    private final List<SettingsChangedEvent> events = new ArrayList<>();
    private final Uri uri = Uri.parse("content://ag.saitow.tyres.android.provider/settings");

    @Subscribe
    public void onSettingsChanged(SettingsChangedEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The authority must match the one in the URI above, or the content resolver finds no
        // provider for the update.
        Robolectric.setupContentProvider(SettingsProvider.class, "ag.saitow.tyres.android.provider");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void anUpdateChangesTheSettingsAndTellsTheApp() {
        ContentValues values = new ContentValues();
        values.put("userName1", "Reifen Schulz");
        values.put("status", 14);
        values.put("premiumAccessOrdered", true);
        // The addresses arrive as one JSON string; getAddresses below reads them back as an
        // object, down to the invoice city.
        values.put("addresses", "{\"invoice\":{\"name1\":\"Reifen Schulz\",\"city\":\"Hamburg\",\"countryCode\":\"de\"}}");

        app().getContentResolver().update(uri, values, null, null);

        SessionPreferences preferences = new SessionPreferences(app());
        assertEquals("Reifen Schulz", preferences.prefs.getString("userName1", ""));
        assertEquals(14, preferences.getStatus());
        assertTrue(preferences.isPremiumAccessOrdered());
        assertEquals("Hamburg", preferences.getAddresses().invoice.city);
        // Four keys are updated in one call but exactly one event is expected, not one per key.
        assertEquals(1, events.size());
    }

    @Test
    public void theConsultingModeAloneIsStoredWithoutTellingTheApp() {
        ContentValues values = new ContentValues();
        values.put("consultingModeNumber", 3);

        app().getContentResolver().update(uri, values, null, null);

        assertEquals(3, new SessionPreferences(app()).getConsultingModeNumber());
        // No event here, although the value itself is stored.
        assertEquals(0, events.size());
    }
}
