package util;

import android.view.View;

/** Helpers for the views the generated bindings hold. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * An included layout without variables: nothing is bound in it, so it keeps what its layout
     * gives; only the binding tag it was found by is cleared, as for every other bound view.
     */
    public static void applyDefaults(View includedView) {
        // Any other tag the view held is lost as well.
        includedView.setTag(null);
    }
}
