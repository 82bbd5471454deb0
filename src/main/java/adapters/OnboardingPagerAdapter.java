/*
 * Serves one of two page sets. When pages is set, each string becomes a PositionFragment's
 * "position" argument. Otherwise each entry of pageNumbers becomes an OnboardingItemFragment's
 * "onboardingStep" argument. getItem and getCount both test pages first, so a non-null pages wins
 * over pageNumbers.
 */
package adapters;

import ag.saitow.tyres.android.onboarding.fragments.OnboardingItemFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import premium.fragments.PositionFragment;

/**
 * Pager of the onboarding steps (pageNumbers) and of the premium advantages (pages, one badge
 * position each).
 */
public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    public int[] pageNumbers;
    public ArrayList<String> pages;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        Fragment fragment;
        if (pages != null) {
            arguments.putString("position", pages.get(position));
            fragment = new PositionFragment();
        } else {
            // Reached only with pages null, so pageNumbers must then be set for any page to exist.
            arguments.putInt("onboardingStep", pageNumbers[position]);
            fragment = new OnboardingItemFragment();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        if (pages != null) return pages.size();
        // With neither field set, the pager has no pages.
        return pageNumbers == null ? 0 : pageNumbers.length;
    }
}
