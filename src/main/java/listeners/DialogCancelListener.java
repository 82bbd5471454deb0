package listeners;

import android.content.DialogInterface;

/**
 * The cancel button of a confirmation dialog: it closes the dialog and nothing else. The kind
 * tells the dialogs apart (6 the full-access dialog, 7 the premium-access order).
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
