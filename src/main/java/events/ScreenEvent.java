package events;

/**
 * Posted on the bus when a screen is shown: the id it is tracked under and the screen's name.
 */
public final class ScreenEvent {
    public final String trackingId;
    public final String screenName;
    /**
     * Not set by the constructor: it is false until set after construction.
     */
    public boolean trackingEnabled;

    public ScreenEvent(String trackingId, String screenName) {
        this.trackingId = trackingId;
        this.screenName = screenName;
    }
}
