package analytics;

import ag.saitow.tyres.android.details.fragments.DetailFragment;
import ag.saitow.tyres.android.search.fragments.ResultFragment;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import app.tracking.Screen;

/**
 * The screens analytics tells apart, with the fragment that shows each, its readable name and the
 * name it is tracked under.
 */
public enum AnalyticsScreen implements Screen {
    SEARCH(SearchFragment.class, "Search", "search"),
    ARTICLE_LIST(ResultFragment.class, "Article List", "article_list"),
    DETAILS(DetailFragment.class, "Details", "article_details");

    public final Class<?> fragmentClass;
    /**
     * The readable name, returned by getName. Enum.name() still gives the constant, e.g. SEARCH.
     */
    private final String name;
    private final String trackingName;

    AnalyticsScreen(Class<?> fragmentClass, String name, String trackingName) {
        this.fragmentClass = fragmentClass;
        this.name = name;
        this.trackingName = trackingName;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTrackingName() {
        return trackingName;
    }

    /** The screen shown by fragments of this class, or null for one analytics does not track. */
    public static AnalyticsScreen fromClass(Class<?> fragmentClass) {
        for (AnalyticsScreen screen : values()) {
            // Exact class match: a subclass of a listed fragment is not tracked.
            if (screen.fragmentClass == fragmentClass) {
                return screen;
            }
        }
        return null;
    }
}
