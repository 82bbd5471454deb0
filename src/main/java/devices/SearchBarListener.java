package devices;

import app.core.ToastHelper;

import N1.j;
import N1.n_2;

/**
 * Reacts to status changes of the presenter shown in SearchBarFragment.
 */
public final class SearchBarListener extends j.a_2 {
    public final SearchBarFragment owner;

    public SearchBarListener(SearchBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void d(int value, j status) {
        SearchBarFragment fragment = this.owner;

        // The input and submit button are re-enabled for every status, including statuses this
        // listener ignores.
        fragment.binding.inputView.setEnabled(true);
        fragment.binding.submitButton.a();

        n_2 field = (n_2) status;
        switch (field.p) {
            // Status 6 marks the device active, closes the dialog, and moves the status to 9,
            // which this listener ignores.
            case 6:
                fragment.preferences.setDeviceActive(true);
                fragment.e0(false, false);
                field.e(9);
                return;
            case 7:
                // Status 7 shows a message, closes the dialog and clears busy.
                fragment.busy = Boolean.FALSE;
                ToastHelper toastHelper = new ToastHelper(fragment.m());
                toastHelper.message = fragment.v(2131886337);
                toastHelper.show();
                fragment.e0(false, false);
                field.e(9);
                return;
            case 8:
                // Status 8 shows a message but keeps the dialog open, and resets the status to 0.
                fragment.busy = Boolean.FALSE;
                ToastHelper toastHelper2 = new ToastHelper(fragment.m());
                toastHelper2.message = fragment.v(2131886338);
                toastHelper2.show();
                field.e(0);
                return;
            default:
                return;
        }
    }
}
