package snackbar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * A bottom bar that shows a view of the app's own (the holiday message snackbar) in place of the
 * standard snackbar content.
 */
public final class SnackbarWrapper extends BaseTransientBottomBar<SnackbarWrapper> {

    /** How long a bar stays when the user does nothing. */
    public static final int DEFAULT_DURATION = LENGTH_LONG;

    public SnackbarWrapper(ViewGroup parent, View content, ContentHolder contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /** Fades the content in and out with the bar. */
    public static final class ContentHolder implements ContentViewCallback {
        /**
         * This must be set before the bar is shown, since both animations use it.
         */
        public View contentView;

        @Override
        public void animateContentIn(int delay, int duration) {
            // The content starts fully transparent, so it does not show at full strength before
            // the fade-in begins.
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            // The content starts opaque, so the fade-out always runs its full range along with the
            // bar.
            contentView.setAlpha(1f);
            contentView.animate().alpha(0f).setDuration(duration).setStartDelay(delay);
        }
    }
}
