package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.SetRetainInstanceUsageViolation;

/**
 * Fragment that keeps a Bundle across configuration changes by retaining its instance.
 */
public class RetainedFragment extends Fragment {
    public Bundle savedState = null;

    /**
     * Reports the retain-instance strict-mode violation, then marks the fragment as retained.
     */
    public RetainedFragment() {
        b2.a_2.b_2 policy = b2.a_2.a;
        b2.a_2.b(new SetRetainInstanceUsageViolation(this, "Attempting to set retain instance for fragment " + this));
        b2.a_2.a(this);
        b2.a_2.a_3 flag = b2.a_2.a_3.DETECT_RETAIN_INSTANCE_USAGE;
        if ((Object) flag instanceof Void) {
            Void flagValue = (Void) (Object) flag;
        }
        // Flags this fragment to retain its instance.
        Q_3 = true;
        androidx.fragment.app.h_2 fragmentManager = H_2;
        // Without a manager yet, a flag is set so that registration happens when the fragment is
        // attached.
        if (fragmentManager != null) {
            fragmentManager.O.F(this);
        } else {
            R = true;
        }
    }

    /**
     * The lookup tag is the given tag plus "Instance". A new fragment is added with no container
     * and committed at once.
     */
    public static final RetainedFragment getOrCreate(androidx.fragment.app.h_2 fragmentManager, String tag) {
        String instanceTag = tag.concat("Instance"); //NON-NLS
        RetainedFragment r = (RetainedFragment) fragmentManager.D(instanceTag);
        if (r == null) {
            r = new RetainedFragment();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.e(0, r, instanceTag, 1);
            transaction.d(true);
        }
        return r;
    }
}
