/*
 * Handles status changes of the shared presenter while the device dialog is open. Every change
 * re-enables the name field and stops the submit spinner. Code 6 stores the device as active and
 * closes the dialog; 7 shows a message and closes it; both then set the status to 9. Code 8 shows
 * a message, keeps the dialog open and resets the status to 0.
 */
package devices;

import app.core.ToastHelper;

import binding.ListenerEvent;
import binding.ObservableInt;

public final class SearchBarListener extends ListenerEvent.OnPropertyChangedCallback {
    public final SearchBarFragment owner;

    public SearchBarListener(SearchBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPropertyChanged(int value, ListenerEvent status) {
        SearchBarFragment fragment = this.owner;

        fragment.binding.inputView.setEnabled(true);
        fragment.binding.submitButton.stopLoading();

        ObservableInt field = (ObservableInt) status;
        switch (field.get()) {
            case 6:
                fragment.preferences.setDeviceActive(true);
                fragment.dismiss();
                // 6 and 7 end with 9 and 8 ends with 0, so none of the codes this switch handles
                // stays set.
                field.set(9);
                return;
            case 7:
                fragment.busy = Boolean.FALSE;
                ToastHelper toastHelper = new ToastHelper(fragment.getActivity());
                toastHelper.message = fragment.getString(2131886337);
                toastHelper.show();
                fragment.dismiss();
                field.set(9);
                return;
            case 8:
                fragment.busy = Boolean.FALSE;
                ToastHelper toastHelper2 = new ToastHelper(fragment.getActivity());
                toastHelper2.message = fragment.getString(2131886338);
                toastHelper2.show();
                // 0 rather than 9, since the dialog stays open for another try.
                field.set(0);
                return;
            default:
                return;
        }
    }
}
