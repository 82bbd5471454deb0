/*
 * Supplies the imprint screen's pager with its two pages and their titles, creating the fragments
 * on demand.
 */
package imprintpager;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.imprintlicense.fragments.fragments.LicensesFragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.ImprintFragment;

/**
 * The two tabs of the imprint screen: the imprint, then the licences.
 */
public class ImprintAndLicensesPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must be set before any page title is asked for, since getPageTitle reads its strings through
     * it.
     */
    public Context context;

    public ImprintAndLicensesPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the licences; each call makes a new fragment.
        return position == 0 ? new ImprintFragment() : new LicensesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.imprint : R.string.licenses);
    }
}
