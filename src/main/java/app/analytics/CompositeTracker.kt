/*
 * Fans each Tracker call out to every wrapped tracker in list order, so one object can stand in
 * for several back ends. On construction it pushes the stored enable-analytics choice, which
 * defaults to true, into each child.
 */
package app.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.TrackingEvent
import app.fragment.FragmentInfo
import app.storage.SessionPreferences

class CompositeTracker(
    private val trackers: List<Tracker>,
    prefs: SessionPreferences
) : Tracker {

    init {
        trackers.forEach {
            it.setEnabled(
                prefs.analyticsPrefs.getBoolean("enable-analytics", true)
            )
        }
        prefs.analyticsPrefs.getBoolean("share-crash-reports", true)

    }

    /**
     * A child that throws stops the later children from receiving the screen.
     */
    override fun trackScreen(activity: FragmentActivity, fragmentInfo: FragmentInfo) {
        trackers.forEach {
            it.trackScreen(activity, fragmentInfo)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        trackers.forEach {
            it.setEnabled(enabled)
        }
    }

    override fun trackEvent(trackingEvent: TrackingEvent) {
        trackers.forEach {
            it.trackEvent(trackingEvent)
        }
    }

}
