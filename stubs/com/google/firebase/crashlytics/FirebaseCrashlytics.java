// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not served by any
// registry). Nothing is sent anywhere: while collection is on, reports go to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Takes the app's non-fatal errors, log lines and custom keys.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w(TAG, "non-fatal", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.d(TAG, message);
        }
    }

    public void setCustomKey(String key, String value) {
        if (collectionEnabled) {
            Log.d(TAG, key + " = " + value);
        }
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept for this run only; the library persists it across launches.
        collectionEnabled = enabled;
    }

    /** No report is kept, so there is nothing to delete. */
    public void deleteUnsentReports() {
    }
}
