/*
 * Reacts to each change of the device presenter's status in SearchQueryFragment. First it puts the
 * screen back in its idle state: the submit spinner stops, the input and switch become usable, the
 * device list is redrawn and the progress view gives way to the separator. Then, for status codes
 * 2, 6, 7, 8, 10 and 11, it shows a message, writes the device's active flag to preferences and
 * sets the status to 0. Any other code only gets the idle reset. SearchQueryFragment adds it in
 * onCreateView and removes it in onDestroyView.
 */
package devices;

import app.core.ToastHelper;

import binding.ListenerEvent;
import binding.ObservableInt;

import android.widget.Toast;

public final class ManageDeviceCallback extends ListenerEvent.OnPropertyChangedCallback {
    public final SearchQueryFragment owner;

    public ManageDeviceCallback(SearchQueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPropertyChanged(int field, ListenerEvent status) {
        SearchQueryFragment manageDeviceFragment = this.owner;
        manageDeviceFragment.binding.submitButton.stopLoading();
        // The name field stays editable only while the switch is checked.
        manageDeviceFragment.binding.inputView.setEnabled(manageDeviceFragment.deviceViewModel.checked);
        manageDeviceFragment.binding.switchView.setEnabled(true);
        manageDeviceFragment.showDevices();
        // Null when the inflated layout variant has no separator; then the progress view is left
        // as it is.
        if (manageDeviceFragment.binding.separatorView != null) {
            // 4 is INVISIBLE and 0 is VISIBLE, which undoes the swap made in onCreateView.
            manageDeviceFragment.binding.progressView.setVisibility(4);
            manageDeviceFragment.binding.separatorView.setVisibility(0);
        }
        ObservableInt action = (ObservableInt) status;
        switch (action.get()) {
            case 2:
            case 7:
                ToastHelper toastHelper = new ToastHelper(manageDeviceFragment.getActivity());
                toastHelper.message = manageDeviceFragment.getString(2131886339);
                toastHelper.show();
                // Codes 2 and 7 store the device as inactive whatever the switch shows; the other
                // handled codes store the switch state.
                manageDeviceFragment.preferences.setDeviceActive(false);
                // Code 0 falls to the default branch, so if this set notifies again, only the idle
                // reset repeats.
                action.set(0);
                return;
            case 6:
                Toast.makeText(manageDeviceFragment.getActivity(), 2131886852, 0).show();
                manageDeviceFragment.preferences.setDeviceActive(manageDeviceFragment.deviceViewModel.checked);
                action.set(0);
                return;
            case 8:
                ToastHelper toastHelper2 = new ToastHelper(manageDeviceFragment.getActivity());
                toastHelper2.message = manageDeviceFragment.getString(2131886338);
                toastHelper2.show();
                manageDeviceFragment.preferences.setDeviceActive(manageDeviceFragment.deviceViewModel.checked);
                action.set(0);
                return;
            case 10:
                Toast.makeText(manageDeviceFragment.getActivity(), 2131886858, 0).show();
                manageDeviceFragment.preferences.setDeviceActive(manageDeviceFragment.deviceViewModel.checked);
                action.set(0);
                return;
            case 11:
                Toast.makeText(manageDeviceFragment.getActivity(), 2131886857, 0).show();
                manageDeviceFragment.preferences.setDeviceActive(manageDeviceFragment.deviceViewModel.checked);
                action.set(0);
                return;
            default:
                return;
        }
    }
}
