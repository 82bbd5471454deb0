/*
 * Clears the selector's decrementing flag when a touch ends or is cancelled. It returns false, so
 * the view still handles the event.
 */
package app.tyres.ui;

import ag.saitow.tyres.android.views.AmountSelector;

import android.view.MotionEvent;
import android.view.View;

public final class ResetRepeatTouchListener implements View.OnTouchListener {

    public final AmountSelector selector;

    public ResetRepeatTouchListener(AmountSelector selector) {
        this.selector = selector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selector.decrementing = false;
        }
        return false;
    }
}
