/*
 * Click listener with two behaviours picked by kind. Kind 0 opens the holiday messages screen at
 * the position of the clicked message. Any other kind runs a wrapped listener and then dismisses a
 * snackbar. target and data are untyped and cast by kind, so a kind paired with the wrong objects
 * fails with ClassCastException only when the view is clicked.
 */
package app.ui;

import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.messages.fragments.HolidayMessagesFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovan.tyre24.network.models.generic.HolidayMessage;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import snackbar.SnackbarWrapper;

public final class ActionClickListener implements View.OnClickListener {
    public final Object data;
    public final int kind;
    public final Object target;

    /**
     * The argument order is target, kind, data, which differs from the field order.
     */
    public ActionClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TyresActivity tyresActivity = (TyresActivity) this.target;
                TyresApplication tyresApplication = tyresActivity.application;
                // indexOf uses equals, so a message missing from the current list yields -1, and
                // that -1 is passed on to the fragment unchanged.
                int indexOf = tyresActivity.searchResultsViewModel.getHolidayMessages().indexOf((HolidayMessage) this.data);
                Fragment holidayMessagesFragment = new HolidayMessagesFragment();
                Bundle bundle = new Bundle();
                // The fragment gets the position only through this argument key, so the key has to
                // stay in step with whatever the fragment reads.
                bundle.putInt("selectedIndex", indexOf);
                holidayMessagesFragment.setArguments(bundle);
                tyresApplication.getClass();
                TyresApplication.replaceFragment(tyresActivity, holidayMessagesFragment, "HolidayMessagesFragment");
                return;
            default:
                BaseTransientBottomBar snackbarWrapper = (SnackbarWrapper) this.target;
                ((View.OnClickListener) this.data).onClick(view);
                // The wrapped listener runs first, then the snackbar is dismissed (as a manual
                // dismissal).
                snackbarWrapper.dismiss();
                return;
        }
    }
}
