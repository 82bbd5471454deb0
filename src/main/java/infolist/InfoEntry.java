package infolist;

/**
 * One row of the filter help list: a header or an item.
 */
public abstract class InfoEntry {
    /** The filter key the row explains (null for headers). */
    public String name;

    /**
     * Subclasses set name directly; for a header it stays null.
     */
    public String getName() {
        return name;
    }
}
