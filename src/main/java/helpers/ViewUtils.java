package helpers;

import ag.saitow.tyres.android.application.TyresApplication;

import com.lanvovan.tyre24.network.models.tyres.Filter;

/**
 * Finds the manufacturer filter among the filters the search screen loaded onto the application.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Returns the filter named "manufacturer" (in any case), or null when the filters are not
     * loaded or hold no such filter.
     */
    public static Filter findManufacturerFilter(TyresApplication application) {
        if (application.filters == null) {
            return null;
        }
        for (Filter filter : application.filters) {
            if ("manufacturer".equalsIgnoreCase(filter.filterName)) {
                return filter;
            }
        }
        return null;
    }
}
