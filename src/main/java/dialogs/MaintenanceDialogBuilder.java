package dialogs;

import ag.saitow.tyres.android.R;

import android.app.Activity;
import android.text.format.DateFormat;

import androidx.appcompat.app.AlertDialog;

import java.util.Date;

/**
 * Tells the user that the service is down for maintenance until the given time (in seconds since
 * 1970). It cannot be cancelled; its button closes the screen.
 */
public final class MaintenanceDialogBuilder extends AlertDialog.Builder {

    public MaintenanceDialogBuilder(long maintenanceUntil, Activity activity) {
        super(activity, R.style.AppCompatAlertDialogStyle);
        // Seconds to milliseconds in long arithmetic; e.g. 1000 seconds gives 1000000
        // milliseconds.
        Date until = new Date(maintenanceUntil * 1000);
        // Date and time follow the user's system date and time settings.
        String time = DateFormat.getDateFormat(activity).format(until) + " " + DateFormat.getTimeFormat(activity).format(until);
        setIcon(R.drawable.ic_brand_primary_wrench);
        setTitle(R.string.maintenance_title);
        setMessage(activity.getString(R.string.maintenance_text, time));
        // Back and outside taps cannot dismiss it, so the close button is the only exit.
        setCancelable(false);
        setPositiveButton(R.string.close, (dialog, which) -> activity.finish());
    }
}
