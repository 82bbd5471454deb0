/*
 * Attaches TyresActivity's view fields to views found under a source root using Butter Knife, and
 * detaches them again in unbind. The constructor fills all eight fields at once. toolbar,
 * drawerLayout, navigationView and consultmodeIndicator are required lookups, so a layout missing
 * any of them makes construction throw. The other four use plain findViewById and are left null
 * when the layout lacks them. unbind nulls every field and may run only once per instance.
 */
package ag.saitow.tyres.android;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;


public class TyresActivity_ViewBinding implements Unbinder {
    public TyresActivity target;

    public TyresActivity_ViewBinding(TyresActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and checks its type in one call. The lines after
        // it do the same in two steps, findRequiredView followed by castView.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.activity_main_drawer, "field 'drawerLayout'"), R.id.activity_main_drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.castView(Utils.findRequiredView(source, R.id.navigation_view, "field 'navigationView'"), R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.consultmodeIndicator = Utils.castView(Utils.findRequiredView(source, R.id.consultmode, "field 'consultmodeIndicator'"), R.id.consultmode, "field 'consultmodeIndicator'", FrameLayout.class);
        // No required check is made here: findViewById returns null when the id is absent, and
        // castView passes that null through. This is why HeightAnimatorListener tests
        // toolbarTabLayout for null before resizing it.
        target.toolbarTabLayout = Utils.castView(source.findViewById(R.id.activity_tabs), R.id.activity_tabs, "field 'toolbarTabLayout'", TabLayout.class);
        target.resultSorterFilter = Utils.castView(source.findViewById(R.id.result_sorter_filter), R.id.result_sorter_filter, "field 'resultSorterFilter'", ConstraintLayout.class);
        target.detailPageBottomBar = Utils.castView(source.findViewById(R.id.action_container), R.id.action_container, "field 'detailPageBottomBar'", ConstraintLayout.class);
        target.fabSearch = Utils.castView(source.findViewById(R.id.fab_search), R.id.fab_search, "field 'fabSearch'", FloatingActionButton.class);
    }

    @Override
    public final void unbind() {
        TyresActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields are nulled, so a second unbind call hits the
        // IllegalStateException above instead of running again.
        this.target = null;

        target.toolbar = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.consultmodeIndicator = null;
        target.toolbarTabLayout = null;
        target.resultSorterFilter = null;
        target.detailPageBottomBar = null;
        target.fabSearch = null;
    }
}
