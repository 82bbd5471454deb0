package premium.fragments;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;

import android.view.View;

import app.login.DialogClickListener;

import listeners.DialogCancelListener;

import format.PriceFormatter;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumOverviewFragment owner;

    public PremiumClickListener(PremiumOverviewFragment instance, int type) {
        kind = type;
        owner = instance;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        PremiumOverviewFragment f = owner;
        switch (kind) {
            case 0:
                // Kind 0 opens an order dialog; every other kind opens the access screen.
                androidx.appcompat.app.b_2.a_2 dialog = new androidx.appcompat.app.b_2.a_2(f.o(), R.style.TyreCenterAlertDialog);

                // Poland shows a fixed price of 275.0 in its own currency; all other countries
                // show 69.0 in the default currency.
                if (f.preferences.getCountryCode().equals("pl")) {
                    String priceAmount = PriceFormatter.formatPrice(275.0, f.v(R.string.system_currency_pl));
                    // The message is kept on the fragment, so the dialog and later code read the
                    // same text.
                    f.premiumMessage = f.u().getString(R.string.message_premium_access_regular, priceAmount);
                } else {
                    String priceAmount = PriceFormatter.formatPrice(69.0, f.v(R.string.system_currency));
                    f.premiumMessage = f.u().getString(R.string.message_premium_access_regular, priceAmount);
                }
                dialog.a.e = f.u().getString(R.string.label_premium_access);
                dialog.a.g = f.premiumMessage;
                // DialogClickListener kind 3 carries out the order when it is confirmed.
                dialog.d(R.string.label_order, new DialogClickListener(3, f));
                dialog.c(R.string.label_cancel, new DialogCancelListener(7));
                dialog.f();
                return;
            default:
                TyresActivity activity = f.activity;
                PremiumAccessFragment fragment = new PremiumAccessFragment();
                // The tag string is what later lookups of this fragment must use, even though it
                // names another class.
                TyresApplication.replaceFragment(activity, fragment, "PremiumAccessAdvantagesPhoneFragment");
                return;
        }
    }
}
