/*
 * Observer for the activity's startup flow, with three behaviours picked by kind. Kind 0 acts on a
 * true flag: it registers the device if it is not yet registered, hands the service to the search
 * view model, and shows the search screen at most once. Kind 1 logs out on a one-shot true value.
 * Any other kind shows the terms or the privacy dialog, chosen from a pair of booleans.
 */
package app.ui;

import ag.saitow.tyres.android.TyresActivity;

import android.provider.Settings;

import androidx.lifecycle.Observer;

import data.holder.ValueHolder;

import app.presenter.ItemPresenter;

import legal.LegalDocumentType;

import kotlin.Pair;

public final class StartupStateObserver implements Observer {
    public final int kind;
    public final TyresActivity activity;

    public StartupStateObserver(TyresActivity tyresActivity, int i) {
        this.kind = i;
        this.activity = tyresActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool;
        TyresActivity tyresActivity = this.activity;
        switch (this.kind) {
            case 0:
                Boolean bool2 = (Boolean) obj;
                int i = TyresActivity.DEFAULT_VALUE;
                tyresActivity.getClass();
                // A false value is ignored. A null value would fail while unboxing.
                if (bool2.booleanValue()) {
                    if (!tyresActivity.isRegisteredDevice) {
                        // A new presenter is built each time a true value arrives while
                        // isRegisteredDevice is false, and the device listener is attached before
                        // registerDevice runs so the status change is not missed.
                        tyresActivity.tyresActivityViewModel = new ItemPresenter(tyresActivity.application.getTyresService(), tyresActivity.preferences, TyresActivity.class);
                        tyresActivity.tyresActivityViewModel.status.addListener(tyresActivity.deviceListener);
                        // The device is identified by the secure ANDROID_ID setting.
                        tyresActivity.tyresActivityViewModel.registerDevice(Settings.Secure.getString(tyresActivity.getContentResolver(), "android_id"));
                    }
                    tyresActivity.searchResultsViewModel.setService(tyresActivity.application.getTyresService());
                    if (tyresActivity.shouldStartSearchFragment) {
                        // The flag is cleared before the screen is shown, so later true values
                        // only refresh the service and do not show the search screen again.
                        tyresActivity.shouldStartSearchFragment = false;
                        tyresActivity.showSearchFragment();
                        tyresActivity.updateNavigationHeader();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ValueHolder valueHolder = (ValueHolder) obj;
                int i2 = TyresActivity.DEFAULT_VALUE;
                tyresActivity.getClass();
                // The held value is handed out only once.
                if (valueHolder.dirty) {
                    // A holder that was already consumed yields null here, so delivering the same
                    // holder again, for example to a new observer, does not trigger a second
                    // logout.
                    bool = null;
                } else {
                    valueHolder.dirty = true;
                    bool = (Boolean) valueHolder.value;
                }
                Boolean bool3 = bool;
                // Logout happens only for a first-time read of true; false or null does nothing.
                if (bool3 == null || !bool3.booleanValue()) {
                    return;
                }
                tyresActivity.logout();
                return;
            default:
                Pair booleanPair = (Pair) obj;
                int i3 = TyresActivity.DEFAULT_VALUE;
                tyresActivity.getClass();
                // The first value is checked first. With (false, anything) only the terms dialog
                // is shown, with (true, false) the privacy dialog is shown, and with (true, true)
                // nothing is shown.
                if (!((Boolean) booleanPair.getFirst()).booleanValue()) {
                    tyresActivity.showTermsDialog(LegalDocumentType.TERMS);
                    return;
                } else {
                    if (((Boolean) booleanPair.getSecond()).booleanValue()) {
                        return;
                    }
                    tyresActivity.showTermsDialog(LegalDocumentType.PRIVACY);
                    return;
                }
        }
    }
}
