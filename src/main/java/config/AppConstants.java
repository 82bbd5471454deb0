package config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The platform and language every server call sends, copied from the preferences at start-up and
 * after a restart, and the fixed contact of the imprint. An instance is the configuration module
 * the application hands to AppComponent.
 */
public final class AppConstants {

    /** Where the imprint's contact buttons lead. */
    public static final String CONTACT = "https://portal.example/contact";

    /**
     * These static fields can be changed at any time. A null or empty language makes applyLocale a
     * no-op.
     */
    public static String platform;
    public static String language;

    /**
     * Puts the app language on the resources of the given activity or context, so texts are taken
     * in that language. Called before the screen inflates its views; without a language nothing
     * changes.
     */
    public static void applyLocale(Context context) {
        if (language == null || language.isEmpty()) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // The Locale carries only a language, such as "de", with no country.
        configuration.setLocale(new Locale(language));
        // The resources object is changed in place, so every user of these resources sees the new
        // locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
