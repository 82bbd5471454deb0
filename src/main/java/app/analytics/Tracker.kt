/*
 * Contract shared by every analytics back end: screen views, events and an on/off switch.
 */
package app.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.TrackingEvent
import app.fragment.FragmentInfo

interface Tracker {
    fun trackScreen(activity: FragmentActivity, fragmentInfo: FragmentInfo)
    fun setEnabled(enabled: Boolean)
    fun trackEvent(trackingEvent: TrackingEvent)
}
