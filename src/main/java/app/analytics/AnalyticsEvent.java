package app.analytics;

import android.os.Bundle;

/** An analytics event: its name and the values sent with it. */
public interface AnalyticsEvent {
    /**
     * The name the event is logged under.
     */
    String getName();

    Bundle getParams();
}
