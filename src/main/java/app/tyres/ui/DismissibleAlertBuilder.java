package app.tyres.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ag.saitow.tyres.android.R;

public final class DismissibleAlertBuilder extends AlertDialog.Builder {

    public final AlertDialog dialog;

    public DismissibleAlertBuilder(Context context, String title, String message) {
        super(context);
        // A null title or message leaves that part of the dialog unset.
        if (title != null) {
            setTitle(title);
        }
        if (message != null) {
            setMessage(message);
        }
        setPositiveButton(R.string.dismiss, new DismissDialogListener());
        // The dialog is created and shown once here, so later changes to the builder do not affect
        // it.
        dialog = show();
    }
}
