/*
 * Supplies PAGE_COUNT pages, each a new PagerItemFragment told its index through the "position"
 * argument. FragmentStatePagerAdapter saves and restores page state as pages leave and return.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fullaccess.PagerItemFragment;

/**
 * The pages of the full access advantages, one per advantage.
 */
public class FullAccessPagerAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_COUNT = 3;

    public FullAccessPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // Passing the index as an argument lets it survive the fragment's re-creation.
        arguments.putInt("position", position);
        PagerItemFragment fragment = new PagerItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
