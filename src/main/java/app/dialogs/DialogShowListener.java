package app.dialogs;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ag.saitow.tyres.android.details.fragments.DistributorFilterHelpBottomSheetFragment;

/**
 * Opens a bottom sheet fully expanded when its dialog shows; the filter help sheet also gets its
 * callback that closes it once it is dragged down to the collapsed state.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialogFragment fragment;

    public DialogShowListener(BottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // A dialog without the library's sheet frame is left as it opened.
        if (bottomSheet == null) {
            return;
        }
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Expanded at once instead of opening at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Other sheets are only expanded and get no callback.
        if (fragment instanceof DistributorFilterHelpBottomSheetFragment) {
            behavior.addBottomSheetCallback(((DistributorFilterHelpBottomSheetFragment) fragment).bottomSheetCallback);
        }
    }
}
