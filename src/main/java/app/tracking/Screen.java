package app.tracking;

/** A screen as analytics names it. */
public interface Screen {
    /**
     * Each tracked screen returns the name its analytics events use.
     */
    String getTrackingName();
}
