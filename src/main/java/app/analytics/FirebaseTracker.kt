/*
 * Forwards screens and events to FirebaseAnalytics while a local enabled flag is true. At
 * construction, Firebase collection and the local flag are set from different stored preferences;
 * setEnabled later sets both to the same value.
 */
package app.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.TrackingEvent
import app.fragment.FragmentInfo
import app.storage.SessionPreferences
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(
    private val analytics: FirebaseAnalytics,
    prefs: SessionPreferences
) : Tracker {

    private var enabled: Boolean = true

    init {
        analytics.setAnalyticsCollectionEnabled(prefs.analyticsPrefs.getBoolean("enable-analytics", true))
        // Replaces the default true, but with no stored value it stays true.
        enabled = prefs.analyticsPrefs.getBoolean("share-crash-reports", true)
    }

    override fun trackScreen(activity: FragmentActivity, fragmentInfo: FragmentInfo) {
        if (enabled) {
            analytics.setCurrentScreen(
                activity,
                fragmentInfo.className,
                fragmentInfo.screenName
            )
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Firebase's own collection switch follows too, so disabling stops its automatic
        // collection as well.
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    override fun trackEvent(trackingEvent: TrackingEvent) {
        if (enabled) {
            analytics.logEvent(
                trackingEvent.name,
                trackingEvent.params
            )
        }
    }
}
