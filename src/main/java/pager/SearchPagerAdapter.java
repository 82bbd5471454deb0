package pager;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.search.fragments.MostWantedFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.handlers.LayoutTabFragment;

/**
 * Pages of the search screen: kind 1 holds the three most-wanted lists (summer, all season,
 * winter), kind 2 the seven matchcode help pages.
 */
public final class SearchPagerAdapter extends FragmentPagerAdapter {
    public final int kind;

    public SearchPagerAdapter(FragmentManager fragmentManager, int kind) {
        // Only the page on screen is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // Any kind other than 1 gives the seven help pages.
        return kind == 1 ? 3 : 7;
    }

    @Override
    public Fragment getItem(int position) {
        if (kind == 1) {
            MostWantedFragment fragment = new MostWantedFragment();
            Bundle arguments = new Bundle();
            // The fragment reads which list it shows from position: 0 summer, 1 all season, 2
            // winter.
            arguments.putInt("position", position);
            fragment.setArguments(arguments);
            return fragment;
        }
        // The help pages share one layout and differ only by position, 0 to 6.
        return LayoutTabFragment.newInstance(R.layout.matchcode_help_page, position);
    }
}
