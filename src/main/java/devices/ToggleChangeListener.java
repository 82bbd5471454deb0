/*
 * Applies the switch of SearchBarFragment to its presenter: checking makes the name field editable
 * and the submit button visible, and unchecking reverses both. Unless the presenter's
 * ignoreCheckedChange flag is set, it then sends updateDevice. The request carries the OS name,
 * stored device name, network, full device name, device id, and 1 for on or 0 for off. The flag is
 * cleared after every change, so setting it skips exactly one change.
 */
package devices;

import app.core.ActivityUtils;
import app.presenter.ItemPresenter;

import android.telephony.TelephonyManager;
import android.widget.CompoundButton;


/**
 * Listener class chosen by kind. Kind 0 handles the switch in SearchBarFragment.
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public ToggleChangeListener(int i, Object fragment) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SearchBarFragment fragment = (SearchBarFragment) this.owner;

                ItemPresenter viewModel = fragment.viewModel;
                viewModel.inputEnabled = isChecked;
                viewModel.notifyPropertyChanged(29);

                // 0 is VISIBLE when on and 4 is INVISIBLE when off, keeping the button's space.
                viewModel.submitVisibility = isChecked ? 0 : 4;
                viewModel.notifyPropertyChanged(72);
                if (!viewModel.ignoreCheckedChange) {
                    String osName = ActivityUtils.getOsName();
                    // The stored device name, empty when none is saved, not the text being typed.
                    String deviceName = fragment.preferences.prefs.getString("deviceName", "");
                    ActivityUtils.DeviceNetwork deviceNetwork = ActivityUtils.getDeviceNetwork(fragment.getContext());
                    String deviceFullName = ActivityUtils.getDeviceFullName();
                    TelephonyManager telephonyManager = (TelephonyManager) fragment.getContext().getSystemService("phone");
                    ItemPresenter viewModel2 = fragment.viewModel;
                    viewModel2.updateDevice(osName, deviceName, deviceNetwork, deviceFullName, ActivityUtils.getDeviceId(fragment.getContext()), isChecked ? 1 : 0);
                }
                // Cleared whether or not the request was skipped.
                fragment.viewModel.ignoreCheckedChange = false;
                return;
            default:
                return;
        }
    }
}
