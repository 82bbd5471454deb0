/*
 * It does not consume the event: it returns false, so the view's own touch and click handling
 * still runs after the flag is cleared.
 */
package app.tyres.ui;

import ag.saitow.tyres.android.views.AmountSelector;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the selector's incrementing flag when the touch ends or is
 * cancelled.
 */
public final class ResetHoldTouchListener implements View.OnTouchListener {
    public final AmountSelector selector;

    public ResetHoldTouchListener(AmountSelector selector) {
        this.selector = selector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selector.incrementing = false;
        }
        return false;
    }
}
