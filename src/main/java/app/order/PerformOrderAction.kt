package app.order

import android.os.Bundle
import app.analytics.AnalyticsEvent

class PerformOrderAction : AnalyticsEvent {
    override fun getName(): String = "perform_order"
    /**
     * Carries no extra data, so the action is identified by its name alone.
     */
    override fun getParams(): Bundle? = null
}
