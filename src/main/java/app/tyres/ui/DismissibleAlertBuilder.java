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
            a.e = title;
        }
        if (message != null) {
            a.g = message;
        }
        d(R.string.dismiss, new DismissDialogListener());
        // The dialog is created once here, so later changes to the builder do not affect it.
        dialog = f();
    }
}
