/*
 * Lowers the selector by one when clicked, but only while the displayed value is above minValue.
 * The text must parse as an integer.
 */
package app.tyres.ui;

import ag.saitow.tyres.android.views.AmountSelector;

import android.view.View;

public final class DecrementClickListener implements View.OnClickListener {

    public final AmountSelector selector;

    public DecrementClickListener(AmountSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        int currentValue = Integer.valueOf(selector.valueText.getText().toString());
        if (currentValue > selector.minValue) {
            selector.setValue(currentValue - 1);
        }
    }
}
