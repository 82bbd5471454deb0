package navigation;

import ag.saitow.tyres.android.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts the main screens into the activity's fragment container.
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * Replaces the content of the fragment container with fragment, under tag. With
     * addToBackStack the transaction goes on the back stack under the same tag, so Back returns
     * to the screen before.
     */
    public static void show(FragmentActivity activity, Fragment fragment, String tag, Boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        // addToBackStack must not be null, because it is unboxed here.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit runs the transaction later on the main thread. After the activity has saved its
        // state, it throws an IllegalStateException.
        transaction.commit();
    }

    /** Pops every entry of the back stack. */
    public static void clearBackStack(FragmentActivity activity) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry down to the bottom. Like
        // commit, this happens later, not at once.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
