/*
 * Shows a custom toast built from an inflated layout, using an icon, message, colours and text
 * size held in mutable fields. Callers set these fields and then call show. display rebuilds the
 * view each time and replaces any current toast. For durations over two seconds, a countdown timer
 * displays it again every second to keep it on screen.
 */
package app.core;

import ag.saitow.tyres.android.R;

import android.app.Activity;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

public final class ToastHelper {
    public final Activity activity;
    public int backgroundColor;
    public String message;
    public int textColor;
    public int iconRes;
    public Toast toast;
    public CountDownTimer timer;
    /**
     * Duration in seconds. A value of 2 or less gives one short toast with no timer.
     */
    public int duration;
    public float textSize;
    public int gravity;
    public TextView messageView;

    public ToastHelper(Activity activity) {
        this.activity = activity;
        this.message = "";
        this.gravity = 55;
        this.textColor = -1;
        this.iconRes = 0;
        this.textSize = 20.0f;

        // Uses smaller text on small screens.
        if (ActivityUtils.isSmallScreen(activity))
            this.textSize = 14.0f;

        // Set through setIcon, so the default id is kept only if it names a drawable resource.
        this.setIcon(2131231241);
        Resources resources = activity.getResources();
        this.backgroundColor = ResourcesCompat.getColor(resources, 2131100517, null);
    }

    public final void show() {
        // Cancels the timer from an earlier show so two timers do not both keep displaying the
        // toast.
        if (timer != null) timer.cancel();
        display();
        // For example, a duration of 5 makes a 4000 ms timer ticking every 1000 ms. Its ticks and
        // onFinish display the toast again after the first display, so it stays up for about five
        // seconds.
        if (duration > 2) {
            timer = new CountDownTimer((duration * 1000) - 1000, 1000) {
                @Override
                public final void onTick(long millisUntilFinished) {
                    display();
                }
                @Override
                public final void onFinish() {
                    display();
                }
            }.start();
        }
    }

    public final void setIcon(int icon) {
        Resources res = activity.getResources();
        // Ids that are not drawables are ignored and the previous icon stays; an unknown id makes
        // getResourceTypeName throw.
        if (res.getResourceTypeName(icon).equals("drawable")) {
            iconRes = icon;
        }
    }

    public final void display(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout;
        try {
            layout = inflater.inflate(2131492911, (ViewGroup) activity.findViewById(R.id.custom_toast_container));
        } catch (InflateException ie){
            // A failed inflate skips this display and leaves any current toast as it is.
            return;
        }

        messageView = (TextView) layout.findViewById(R.id.custom_toast_message);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        messageView.setTextColor(textColor);
        ((ImageView) layout.findViewById(R.id.custom_toast_image)).setImageResource(iconRes);
        ((LinearLayout) layout).setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(backgroundColor);

        layout.requestLayout();

        // Cancels the previous toast so each display replaces it instead of queueing behind it.
        if (toast != null) toast.cancel();

        toast = new Toast(activity);
        toast.setGravity(gravity, 0, 0);
        // Each toast is short; longer visibility comes only from the timer showing it again.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();
    }
}
