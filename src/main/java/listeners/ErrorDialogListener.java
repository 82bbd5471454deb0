package listeners;

import ag.saitow.tyres.android.login.terms_and_privacy.fragments.NoticeFragment;

import android.content.DialogInterface;

/**
 * The OK button of the legal screen's result dialog: after an accepted document the screen is
 * done and closes; after a failure only the dialog closes, for another try.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final NoticeFragment fragment;
    public final boolean accepted;

    public ErrorDialogListener(NoticeFragment fragment, boolean accepted) {
        this.fragment = fragment;
        this.accepted = accepted;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity can already be gone when the dialog is tapped, and then there is nothing to
        // finish. After a failure only the dialog closes.
        if (accepted && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
