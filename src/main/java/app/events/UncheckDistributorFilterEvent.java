package app.events;

/**
 * Asks the distributor list to drop one filter key from its selection.
 */
public final class UncheckDistributorFilterEvent {
    /**
     * Has to equal the key as the selection stores it.
     */
    public final String filterName;

    public UncheckDistributorFilterEvent(String filterName) {
        this.filterName = filterName;
    }
}
