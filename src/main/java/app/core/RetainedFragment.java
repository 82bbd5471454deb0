/*
 * UI-less fragment kept across activity recreation to carry a Bundle; getOrCreate finds it by a
 * derived tag or adds a new one.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class RetainedFragment extends Fragment {
    public Bundle savedState = null;

    @SuppressWarnings("deprecation")
    public RetainedFragment() {
        // The retained instance outlives activity recreation, so savedState survives configuration
        // changes.
        setRetainInstance(true);
    }

    public static final RetainedFragment getOrCreate(FragmentManager fragmentManager, String tag) {
        // The suffix keeps the tag separate from the caller's own, e.g. "search" becomes
        // "searchInstance".
        String instanceTag = tag.concat("Instance"); //NON-NLS
        RetainedFragment r = (RetainedFragment) fragmentManager.findFragmentByTag(instanceTag);
        if (r == null) {
            r = new RetainedFragment();
            // Container id 0 adds the fragment with no view, and the commit may run after state is
            // saved.
            fragmentManager.beginTransaction().add(0, r, instanceTag).commitAllowingStateLoss();
        }
        return r;
    }
}
