/*
 * Writes screen and event tracking to the app log through LogHelper instead of a remote service,
 * gated by a single mutable enabled flag.
 */
package app.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.TrackingEvent
import app.console.ConsoleTrackType
import app.fragment.FragmentInfo
import app.log.LogHelper
import app.storage.SessionPreferences

class ConsoleTracker(
    private val logger: LogHelper,
    prefs: SessionPreferences
) : Tracker {
    /**
     * Starts from the stored share-crash-reports value, true when unset; later setEnabled calls
     * overwrite it.
     */
    private var enabled =
        prefs.analyticsPrefs.getBoolean("share-crash-reports", true)

    override fun trackScreen(activity: FragmentActivity, fragmentInfo: FragmentInfo) {
        if (enabled) {
            logger.log(ConsoleTrackType.ConsoleTrackActivity, activity.localClassName)
            // One screen view yields two log entries: the activity name, then the fragment's class
            // and screen names.
            logger.log(
                ConsoleTrackType.ConsoleTrackFragment,
                "ClassName: ${fragmentInfo.className} , ScreenName: ${fragmentInfo.screenName}"
            )
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun trackEvent(trackingEvent: TrackingEvent) {
        if (enabled) {
            logger.log(
                ConsoleTrackType.ConsoleTrackEvent,
                "${trackingEvent.name}: ${trackingEvent.params}"
            )
        }
    }
}
