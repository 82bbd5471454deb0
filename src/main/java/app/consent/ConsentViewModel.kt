/*
 * Keeps the user's crash-report and analytics consent in the analytics preferences and exposes
 * each choice as LiveData. Each setter writes the preference, applies the choice to its collector
 * and then updates the LiveData, so the stored, applied and observed states agree once the call
 * returns. Both SettingsAccess methods return this same instance.
 */
package app.consent

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.CompositeTracker
import app.storage.SessionPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ConsentViewModel(
    val settingsManager: SessionPreferences,
    val analyticsProvider: CompositeTracker,
) : ViewModel(), SettingsAccess {

    /**
     * Both flags default to true while no preference has been stored yet.
     */
    val crashReportsEnabled = MutableLiveData(settingsManager.analyticsPrefs.getBoolean("share-crash-reports", true))
    val analyticsEnabled = MutableLiveData(settingsManager.analyticsPrefs.getBoolean("enable-analytics", true))

    fun setAnalyticsEnabled(enabled: Boolean) {
        settingsManager.analyticsPrefs.edit { putBoolean("enable-analytics", enabled) }
        analyticsProvider.setEnabled(enabled)
        analyticsEnabled.value = enabled
    }

    fun setCrashReportsEnabled(enabled: Boolean) {
        if(enabled) FirebaseCrashlytics.getInstance().deleteUnsentReports()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
        settingsManager.analyticsPrefs.edit { putBoolean("share-crash-reports", enabled) }
        crashReportsEnabled.value = enabled
    }

    override fun getPrimary(): ConsentViewModel = this
    override fun getSecondary(): ConsentViewModel = this
}
