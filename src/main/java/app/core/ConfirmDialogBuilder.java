/*
 * Alert dialog builder preset from resource ids with a theme, title, message and one positive
 * button; callers still create or show it.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

// The positive button only dismisses the dialog.
public final class ConfirmDialogBuilder extends AlertDialog.Builder {
    public ConfirmDialogBuilder(Context context) {
        super(context, 2131951628);
        setTitle(2131886569);
        setMessage(2131886753);
        setPositiveButton(2131886746, new DismissOnClickListener());
    }
}
