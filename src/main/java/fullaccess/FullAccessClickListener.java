/*
 * Handles clicks on the two buttons of a FullAccessPhoneFragment, reading and writing that
 * fragment's public fields directly.
 */
package fullaccess;

import app.core.ActivityUtils;
import app.core.ConfirmDialogBuilder;

import android.view.View;

public final class FullAccessClickListener implements View.OnClickListener {
    // 0: primary (purchase) button, anything else: show the advantages screen
    public final int action;
    public final FullAccessPhoneFragment fragment;

    public FullAccessClickListener(FullAccessPhoneFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FullAccessPhoneFragment fullAccessPhoneFragment = this.fragment;
                // If preferences already grant full access, no order is placed. A confirmation
                // dialog is shown instead and stored on the fragment so that it can be dismissed
                // along with the view.
                if (fullAccessPhoneFragment.application.preferences.hasFullAccess()) {
                    fullAccessPhoneFragment.purchaseDialog = new ConfirmDialogBuilder(fullAccessPhoneFragment.activity).show();
                    return;
                }
                // Passing true puts the buttons into the busy state before the order request
                // starts.
                fullAccessPhoneFragment.setButtonsEnabled(Boolean.valueOf(true));
                // The order result comes back through the view model's orderResult. The fragment's
                // listener then re-enables the buttons and shows a dialog.
                fullAccessPhoneFragment.viewModel.applyFullAccess(fullAccessPhoneFragment.application.getTyresService(), fullAccessPhoneFragment.activity.getPackageName(), ActivityUtils.getDeviceId(fullAccessPhoneFragment.getActivity()));
                return;
            default:
                FullAccessPhoneFragment fullAccessPhoneFragment2 = this.fragment;
                // Replaces the current screen with PrefsFragment under this tag.
                fullAccessPhoneFragment2.application.replaceFragment(fullAccessPhoneFragment2.activity, new PrefsFragment(), "FullAccessAdvantagesPhoneFragment");
                return;
        }
    }
}
