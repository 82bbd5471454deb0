package breadcrumb;

import ag.saitow.tyres.android.models.BreadcrumbItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The trail of screens the user went through on the main screen, shown as the toolbar subtitle
 * ("Search results > Tyre"). Screens add their crumb when they open; Back removes the last one.
 */
public final class BreadcrumbController {
    public final AppCompatActivity activity;
    public final ArrayList<BreadcrumbItem> crumbs = new ArrayList<>();

    public BreadcrumbController(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void add(BreadcrumbItem item) {
        // The subtitle does not change here. Call refresh after add, clear or reset to update the
        // toolbar.
        crumbs.add(item);
    }

    public void clear() {
        crumbs.clear();
    }

    /** Back to the start screen, which has no crumb. */
    public void reset() {
        crumbs.clear();
    }

    /** Marks the crumb at index as the active one. */
    public void setCurrentIndex(int index) {
        // An index outside the trail, such as -1, leaves every crumb inactive.
        for (int i = 0; i < crumbs.size(); i++) {
            crumbs.get(i).setActive(i == index);
        }
    }

    /** Shows the trail; an empty trail shows nothing. */
    public void refresh() {
        StringBuilder text = new StringBuilder();
        for (BreadcrumbItem crumb : crumbs) {
            if (text.length() > 0) {
                text.append(" > ");
            }
            text.append(crumb.getTitle());
        }
        // Without a support action bar the text is built but not shown.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Null rather than an empty string removes the subtitle. For example, two crumbs give
            // "A > B".
            actionBar.setSubtitle(text.length() > 0 ? text.toString() : null);
        }
    }
}
