/*
 * Raises the selector by one when clicked, but only while the displayed value is below maxValue.
 * The text must parse as an integer.
 */
package app.tyres.ui;

import ag.saitow.tyres.android.views.AmountSelector;

import android.view.View;

public final class IncrementClickListener implements View.OnClickListener {

    public final AmountSelector selector;

    public IncrementClickListener(AmountSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        int currentValue = Integer.valueOf(selector.valueText.getText().toString());
        if (currentValue < selector.maxValue) {
            selector.setValue(currentValue + 1);
        }
    }
}
