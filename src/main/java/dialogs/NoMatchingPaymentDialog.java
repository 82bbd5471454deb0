package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ag.saitow.tyres.android.R;

import app.tyres.ui.DismissDialogListener;

/**
 * Tells the user that the distributor accepts none of the payment methods of their account, so
 * the offer cannot be ordered.
 */
public final class NoMatchingPaymentDialog extends AlertDialog.Builder {

    public NoMatchingPaymentDialog(Context context) {
        super(context);
        setTitle(R.string.no_matching_payment_dialog_title);
        setMessage(R.string.no_matching_payment_dialog_message);
        // This dialog offers only dismissal, because the user has nothing to act on here.
        setPositiveButton(R.string.dismiss, new DismissDialogListener());
    }
}
