package viewmodel;

import binding.Bindable;

/**
 * A page of the full access advantages; status is the page index the bound layout shows.
 */
public class StatusViewModel extends Bindable {
    /**
     * Starts at 0, the first page, until a position is assigned.
     */
    public int status;
}
