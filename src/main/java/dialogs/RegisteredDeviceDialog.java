package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ag.saitow.tyres.android.R;

import app.tyres.ui.DismissDialogListener;

import events.ManageDeviceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the user that ordering needs this device to be registered; the positive button opens the
 * device management (TyresActivity shows it on the sticky ManageDeviceEvent).
 */
public final class RegisteredDeviceDialog extends AlertDialog.Builder {

    public RegisteredDeviceDialog(Context context) {
        super(context);
        setTitle(R.string.registered_device_dialog_title);
        setMessage(R.string.registered_device_dialog_message);
        // Posted sticky, so the event stays on the bus and a subscriber that registers after the
        // click still receives it.
        setPositiveButton(R.string.registered_device_dialog_button, (dialog, which) -> EventBus.getDefault().postSticky(new ManageDeviceEvent()));
        setNegativeButton(R.string.dismiss, new DismissDialogListener());
    }
}
