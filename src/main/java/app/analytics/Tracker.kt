package app.analytics

import app.event.TrackingEvent
import app.fragment.FragmentInfo
import app.host.HostActivity

/**
 * One sink for analytics; setEnabled gates later track calls.
 */
interface Tracker {
    fun trackScreen(activity: HostActivity, fragmentInfo: FragmentInfo)
    fun setEnabled(enabled: Boolean)
    fun trackEvent(trackingEvent: TrackingEvent)
}
