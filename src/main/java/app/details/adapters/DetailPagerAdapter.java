package app.details.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ag.saitow.tyres.android.details.fragments.DetailDatasheetFragment;
import ag.saitow.tyres.android.details.fragments.DetailDistributorListFragment;
import ag.saitow.tyres.android.details.fragments.DetailProductOverviewFragment;

/**
 * Pages of the tyre detail screen, one per tab DetailFragment keeps: the overview first and the
 * data sheet last; with three tabs the distributor offers between them, with four also the
 * express offers (tyres with express data).
 */
public final class DetailPagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;

    public DetailPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        // Only the page on screen is resumed; the others stay started, so work tied to onResume
        // runs for the visible tab alone.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new DetailProductOverviewFragment();
        }
        // Checked after position 0, so with a single tab only the overview shows.
        if (position == tabCount - 1) {
            return new DetailDatasheetFragment();
        }
        DetailDistributorListFragment fragment = new DetailDistributorListFragment();
        // The third of four tabs lists the express offers.
        fragment.isExpress = position == 2;
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
