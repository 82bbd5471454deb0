/*
 * Copies an AccountInfo into ContentValues and sends it as an update to each content URI in a
 * fixed table, and maps a country code to a code/language pair. pushAccountInfo builds the values
 * again for each provider row and keeps the last URI it parsed in a field. A failure on one
 * provider is logged and the loop moves on to the next.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Sends the account info to the settings ContentProviders of the partner apps
 * so that they are able to use this data
 */
public final class SettingsUpdater {
    /**
     * Each row is {content URI, client label}; only index 0 is read here.
     */
    public final static String[][] PROVIDERS = new String[][]{{"content://provider-one.example/settings", "ShopClient"},{"content://provider-two.example/settings", "FleetClient"}};
    public final Context context;
    /**
     * Holds the URI of the provider most recently attempted; each loop pass overwrites it.
     */
    public Uri uri;

    public SettingsUpdater(Context context) {
        this.context = context;
    }

    /**
     * Boxed fields that are null are left out of the values instead of being written as null.
     */
    public final void pushAccountInfo(AccountInfo accountInfo) {
        for (String[] PROVIDER : PROVIDERS) {
            ContentValues values = new ContentValues();
            if (accountInfo.premiumAccessOrdered != null)
                values.put("premiumAccessOrdered", accountInfo.premiumAccessOrdered);
            if (accountInfo.userId != null)
                values.put("userId", accountInfo.userId);
            if (accountInfo.companyLogoUrl != null)
                values.put("companyLogoUrl", accountInfo.companyLogoUrl);
            // This is a primitive int, so it is always included; an unset value goes out as 0.
            values.put("consultingModeNumber", accountInfo.consultingModeNumber);
            if (accountInfo.status != null)
                values.put("status", accountInfo.status);
            if (accountInfo.userName1 != null)
                values.put("userName1", accountInfo.userName1);
            if (accountInfo.userName2 != null)
                values.put("userName2", accountInfo.userName2);
            if (accountInfo.cooperationId != null)
                values.put("cooperationId", accountInfo.cooperationId);
            if (accountInfo.cooperationName != null)
                values.put("cooperationName", accountInfo.cooperationName);
            if (accountInfo.cooperationPartnerFlagRemovable != null)
                values.put("cooperationPartnerFlagRemovable", accountInfo.cooperationPartnerFlagRemovable);
            if (accountInfo.cooperationPartnerFlagActive != null)
                values.put("cooperationPartnerFlagActive", accountInfo.cooperationPartnerFlagActive);
            if (accountInfo.cooperationDistributorFilterRemovable != null)
                values.put("cooperationDistributorFilterRemovable", accountInfo.cooperationDistributorFilterRemovable);
            if (accountInfo.cooperationDistributorFilterActive != null)
                values.put("cooperationDistributorFilterActive", accountInfo.cooperationDistributorFilterActive);
            if (accountInfo.cooperationReferenceNumberRequired != null)
                values.put("cooperationReferenceNumberRequired", accountInfo.cooperationReferenceNumberRequired);
            if (accountInfo.cooperationReferenceNumberFormat != null)
                values.put("cooperationReferenceNumberFormat", accountInfo.cooperationReferenceNumberFormat);
            if (accountInfo.platform != null)
                values.put("platform", accountInfo.platform);
            if (accountInfo.platform != null)
                values.put("language", accountInfo.language);
            // Addresses is a nested object, so it is stored as one Gson JSON string under a single
            // key.
            if (accountInfo.addresses != null)
                values.put("addresses", new Gson().toJson(accountInfo.addresses));

            try {
                uri = Uri.parse(PROVIDER[0]);
                // Selection and selection args are null, so the update carries no where clause;
                // the returned row count is ignored.
                context.getContentResolver().update(uri, values, null, null);
            } catch (Exception e) {
                // Logs the error and continues, so one missing or failing provider does not stop
                // the updates to the others.
                Log.e(SettingsUpdater.class.getName(), "error:" + e.getMessage()); //NON-NLS
            }
        }
    }

    /**
     * Returns {countryCode, language} for a known code and {"de","de"} otherwise. For example,
     * "be" gives {"be","nl"}, "at" gives {"at","de"}, and "xx" or null gives {"de","de"}.
     */
    public static String[] mapCountryCode(String language) {
        // These are parallel arrays: LANGUAGES[i] is the language for CODES[i], so their length
        // and order must stay in step.
        String[] CODES = new String[]{"de", "it", "fr", "pl", "nl", "be", "lu", "at", "es"};
        String[] LANGUAGES = new String[]{"de", "it", "fr", "pl", "nl", "nl", "fr", "de", "es"};

        final String[] strings = new String[2];
        try {
            // Linear scan where the first match wins. A null language equals no code and falls
            // through to the default.
            for (int i = 0; i < CODES.length; i++)
                if (CODES[i].equals(language)) {
                    strings[0] = CODES[i];
                    strings[1] = LANGUAGES[i];
                    return strings;
                }
        } catch (NullPointerException ignored) {
        }
        // Default for an unknown or null code.
        strings[0] = "de";
        strings[1] = "de";
        return strings;
    }
}
