/*
 * Starts the repeating decrement of an AmountSelector by setting its decrementing flag and posting
 * a DecrementRunnable; returning false leaves the long click unconsumed.
 */
package ag.saitow.tyres.android.views;

import android.view.View;

public final class DecrementLongClickListener implements View.OnLongClickListener {

    public final AmountSelector selector;

    public DecrementLongClickListener(AmountSelector selector) {
        this.selector = selector;
    }

    @Override
    public final boolean onLongClick(View v) {
        selector.decrementing = true;
        selector.handler.post(selector.new DecrementRunnable());
        return false;
    }
}
