package devices;

import app.core.ActivityUtils;
import app.presenter.ItemPresenter;

import android.telephony.TelephonyManager;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * One listener class with two owners, chosen by kind. Kind 0 handles the switch in
 * SearchBarFragment; any other kind forwards to a Chip's own listener.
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
                viewModel.editEnabled = isChecked;
                viewModel.d(29);

                // The input is visible (0) when checked, otherwise invisible (4), so it keeps its
                // layout space.
                viewModel.inputVisibility = isChecked ? 0 : 4;
                viewModel.d(72);
                // ignoreCheckedChange suppresses the device update for one change. It is always
                // reset afterwards, so only that single change is skipped.
                if (!viewModel.ignoreCheckedChange) {
                    String osName = ActivityUtils.getOsName();
                    String deviceName = fragment.preferences.prefs.getString("deviceName", "");
                    ActivityUtils.DeviceNetwork deviceNetwork = ActivityUtils.getDeviceNetwork(fragment.o());
                    String deviceFullName = ActivityUtils.getDeviceFullName();
                    TelephonyManager telephonyManager = (TelephonyManager) fragment.o().getSystemService("phone");
                    ItemPresenter viewModel2 = fragment.viewModel;
                    // The checked state is sent as 1 or 0.
                    viewModel2.updateDevice(osName, deviceName, deviceNetwork, deviceFullName, ActivityUtils.getDeviceId(fragment.o()), isChecked ? 1 : 0);
                }
                fragment.viewModel.ignoreCheckedChange = false;
                return;
            default:
                Chip chip = (Chip) this.owner;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.w;
                // If the chip has no listener set, the event is dropped.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(button, isChecked);
                }
                return;
        }
    }
}
