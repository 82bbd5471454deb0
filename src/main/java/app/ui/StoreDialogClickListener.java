/*
 * Dialog button listener for the activity. Action 0 opens the app's Play Store page through an
 * ACTION_VIEW intent, and any other action dismisses the activity's playServicesDialog.
 */
package app.ui;

import ag.saitow.tyres.android.TyresActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class StoreDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final TyresActivity activity;

    public StoreDialogClickListener(TyresActivity tyresActivity, int i) {
        this.action = i;
        this.activity = tyresActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TyresActivity tyresActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = TyresActivity.DEFAULT_VALUE;
                tyresActivity.getClass();
                // If no installed app can handle the view intent, startActivity throws
                // ActivityNotFoundException.
                tyresActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ag.saitow.tyres.android")));
                return;
            default:
                // playServicesDialog must already be assigned whenever a listener with this action
                // is attached.
                tyresActivity.playServicesDialog.dismiss();
                return;
        }
    }
}
