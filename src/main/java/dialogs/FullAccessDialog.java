package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ag.saitow.tyres.android.R;

import app.tyres.ui.DismissDialogListener;

import events.FullAccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells a user without full access that ordering needs it; the positive button opens the full
 * access information (TyresActivity shows it on the sticky FullAccessEvent).
 */
public final class FullAccessDialog extends AlertDialog.Builder {

    public FullAccessDialog(Context context, int theme) {
        super(context, theme);
        setTitle(R.string.full_access_dialog_title);
        setMessage(R.string.full_access_dialog_message);
        // Posted sticky, so the event stays on the bus and a subscriber that registers after the
        // click still receives it.
        setPositiveButton(R.string.full_access_dialog_button, (dialog, which) -> EventBus.getDefault().postSticky(new FullAccessEvent()));
        // The theme comes from the caller, unlike the other dialogs, which use the default theme.
        setNegativeButton(R.string.dismiss, new DismissDialogListener());
    }
}
