/*
 * Binds the fragment's pager and tab layout from its view and nulls both on unbind. The pager is
 * required, while the tab layout may be absent. A binding can be unbound only once.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.fragments;

import ag.saitow.tyres.android.R;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

public class ImprintAndLicensesFragment_ViewBinding implements Unbinder {
    public ImprintAndLicensesFragment target;

    public ImprintAndLicensesFragment_ViewBinding(ImprintAndLicensesFragment target, View source) {
        this.target = target;

        // A missing pager or a view of the wrong type throws, naming the field.
        target.vpImprintAndLicenses = Utils.findRequiredViewAsType(source, R.id.vp_imprint_and_licenses, "field 'vpImprintAndLicenses'", ViewPager.class);
        // A plain findViewById with no required check lets the field be null when the layout has
        // no tab layout; castView still checks the type.
        target.mTabLayout = Utils.castView(source.findViewById(R.id.topTabLayout), R.id.topTabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ImprintAndLicensesFragment target = this.target;
        // A repeated unbind throws because the target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpImprintAndLicenses = null;
        target.mTabLayout = null;
    }
}
