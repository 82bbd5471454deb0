package filters;

import com.lanvovan.tyre24.network.models.tyres.FilterValue;

import java.io.Serializable;

/**
 * One selected value of a search filter. The filter's name is also the key of its group in the
 * selection map and of its entry in the search request.
 */
public class FilterItem implements Serializable {
    public String filterId;
    public String name;
    public boolean multipleChoice;
    /**
     * Serializing an item also serializes value, so FilterValue must be serializable too.
     */
    public FilterValue value;
}
