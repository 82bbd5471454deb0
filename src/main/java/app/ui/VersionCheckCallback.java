/*
 * Callback bound to the activity that serves two sources. As an RxJava Consumer it receives a
 * list, shows a holiday message and sets the navigation item icon according to whether the list
 * has entries. As a Tasks completion listener it reads networkState values to decide whether to
 * show a non-cancelable update dialog and whether to turn maintenance mode and its dialog on.
 */
package app.ui;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import dialogs.MaintenanceDialogBuilder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;



public final class VersionCheckCallback implements OnCompleteListener<Void>, Consumer<Object> {
    public final TyresActivity activity;

    public VersionCheckCallback(TyresActivity tyresActivity) {
        this.activity = tyresActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        TyresActivity tyresActivity = this.activity;
        tyresActivity.showHolidayMessage(tyresActivity.searchResultsViewModel.expandResultSorterFilter());
        // An empty list clears the icon state, and a list with one or more entries sets it.
        if (arrayList.size() > 0) {
            tyresActivity.setNavigationItemIcon(true);
        } else {
            tyresActivity.setNavigationItemIcon(false);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(@NonNull Task<Void> updateCheckResult) {
        int i = TyresActivity.DEFAULT_VALUE;
        TyresActivity tyresActivity = this.activity;
        tyresActivity.getClass();
        // On a failed task the checks below still run, using whatever values networkState already
        // holds.
        if (updateCheckResult.isSuccessful()) {
            tyresActivity.networkState.activate();
        }
        // Activation happens before this check, so values are activated even when the activity is
        // finishing; only the dialogs are skipped.
        if (tyresActivity.isFinishing()) {
            return;
        }
        long f = tyresActivity.networkState.getLong("minimum_app_version");
        Dialog dialog = tyresActivity.alternateDialog;
        // Any earlier dialog is dismissed before a new one may be stored, so the field tracks at
        // most one visible dialog.
        if (dialog != null && dialog.isShowing()) {
            tyresActivity.alternateDialog.dismiss();
        }
        // The comparison is strictly greater, so 3602409 shows the update dialog and 3602408 does
        // not.
        if (f > 3602408) {
            AlertDialog.Builder builder = new AlertDialog.Builder(tyresActivity, R.style.AppCompatAlertDialogStyle);
            builder.setIcon(R.drawable.ic_brand_primary_wrench);
            builder.setTitle(R.string.android_update_title);
            builder.setMessage(R.string.android_update_text);
            builder.setNeutralButton(R.string.copy_update_button, new StoreDialogClickListener(tyresActivity, 0));
            builder.setCancelable(false);
            tyresActivity.alternateDialog = builder.show();
        }
        long f2 = tyresActivity.networkState.getLong("maintenanceUntil");
        // maintenanceUntil is compared in seconds. A value 600 seconds after the current time
        // turns maintenance mode on, and a past value turns it off.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        tyresActivity.preferences.setInMaintenanceMode(f2 > currentTimeMillis);
        Dialog dialog2 = tyresActivity.pendingDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            tyresActivity.pendingDialog.dismiss();
        }
        // The flag is read back from prefs under isInMaintenanceMode instead of reusing the
        // comparison above, so it matches only if setInMaintenanceMode writes that key.
        if (tyresActivity.preferences.prefs.getBoolean("isInMaintenanceMode", false)) {
            tyresActivity.pendingDialog = new MaintenanceDialogBuilder(f2, tyresActivity).show();
        }
    }
}
