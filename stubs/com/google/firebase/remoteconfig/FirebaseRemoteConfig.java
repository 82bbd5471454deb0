// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served by any
// registry). There is no config server: a fetch brings no values, so the values read are the
// defaults the app sets.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values by key: the app's default, else the type's default (0 for a long).
 */
public final class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Stored but never read: fetch here ignores the minimum interval that throttles fetches in
        // the library.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Stores the defaults as text (byte arrays decoded, everything else through toString), as
     * fetched values would be.
     */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /** Succeeds without a server, having fetched no values. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so activating changes nothing (false). */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(unused -> activate());
    }

    public synchronized long getLong(String key) {
        String text = defaults.get(key);
        if (text != null) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                // Not a number: the type's default, as for a missing key.
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }
}
