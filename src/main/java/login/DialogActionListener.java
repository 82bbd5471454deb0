package login;

import android.content.DialogInterface;

import premium.fragments.PremiumAccessFragment;
import premium.fragments.PremiumSavingsFragment;

/**
 * The "order" button of the premium access price dialog: kind 2 on the premium access pages, any
 * other kind on the premium savings screen. The screen shows its loading state until the answer
 * arrives at its listener.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The kind decides how target is cast. A target of the other type throws a
        // ClassCastException.
        if (kind == 2) {
            PremiumAccessFragment fragment = (PremiumAccessFragment) target;
            // Loading goes on before the request starts, so it is already showing should the
            // answer come at once.
            fragment.setLoading(Boolean.TRUE);
            fragment.viewModel.applyPremiumAccess(fragment.application.getTyresService());
        } else {
            PremiumSavingsFragment fragment = (PremiumSavingsFragment) target;
            fragment.setLoading(Boolean.TRUE);
            fragment.viewModel.applyPremiumAccess(fragment.application.getTyresService());
        }
    }
}
