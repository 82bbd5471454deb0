/*
 * Handles clicks coming from PremiumSavingsFragment, choosing the action by the kind fixed at
 * construction. Kind 0 builds an order dialog with the regular premium price, stores its message
 * on the fragment, and wires the positive button to the order action. Every other kind replaces
 * the current screen with a new PremiumAccessFragment.
 */
package premium.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.core.DismissOnClickListener;

import formatting.PriceFormatter;

import login.DialogActionListener;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumSavingsFragment owner;

    public PremiumClickListener(PremiumSavingsFragment instance, int type) {
        kind = type;
        owner = instance;
    }

    /**
     * Only 0 is told apart; any other value takes the navigation branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        PremiumSavingsFragment f = owner;
        switch (kind) {
            case 0:
                AlertDialog.Builder dialog = new AlertDialog.Builder(f.getContext(), R.style.TyreCenterAlertDialog);

                // Poland gets 275.0 in its own currency string, every other country 69.0 in the
                // default one; the formatted amount fills the same message template.
                if (f.preferences.getCountryCode().equals("pl")) {
                    String priceAmount = PriceFormatter.format(275.0, f.getString(R.string.system_currency_pl));
                    // savedText is kept on the fragment so the dialog message and any later reader
                    // share the same string.
                    f.savedText = f.getResources().getString(R.string.message_premium_access_regular, priceAmount);
                } else {
                    String priceAmount = PriceFormatter.format(69.0, f.getString(R.string.system_currency));
                    f.savedText = f.getResources().getString(R.string.message_premium_access_regular, priceAmount);
                }
                dialog.setTitle(f.getResources().getString(R.string.label_premium_access));
                dialog.setMessage(f.savedText);
                // DialogActionListener kind 3 carries out the order when it is confirmed.
                dialog.setPositiveButton(R.string.label_order, new DialogActionListener(3, f));
                dialog.setNegativeButton(R.string.label_cancel, new DismissOnClickListener());
                dialog.show();
                return;
            default:
                TyresActivity activity = f.activity;
                PremiumAccessFragment fragment = new PremiumAccessFragment();
                // The tag string identifies the replacement in the fragment transaction.
                TyresApplication.replaceFragment(activity, fragment, "PremiumAccessAdvantagesPhoneFragment");
                return;
        }
    }
}
