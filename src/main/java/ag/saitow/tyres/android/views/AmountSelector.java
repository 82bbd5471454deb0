/*
 * A counter widget that keeps an integer between minValue and maxValue (1 and 500 by default) in a
 * text view, with minus and plus buttons. The text view holds the value: getValue parses it, so it
 * must always hold an integer. setValue clamps the value, writes both the text and the observable
 * amount, and dims a button that has reached its limit. A long click sets incrementing or
 * decrementing and posts a runnable on the handler; the runnable steps the value and reposts
 * itself until that flag is cleared.
 */
package ag.saitow.tyres.android.views;

import ag.saitow.tyres.android.R;

import app.tyres.ui.DecrementClickListener;
import app.tyres.ui.IncrementClickListener;
import app.tyres.ui.ResetHoldTouchListener;
import app.tyres.ui.ResetRepeatTouchListener;

import binding.ObservableInt;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AmountSelector extends RelativeLayout {

    public int minValue = 1;
    public int maxValue = 500;

    public boolean incrementing = false;
    public boolean decrementing = false;

    public final View rootView;
    public final TextView valueText;
    public final View decrementButton;
    public final View incrementButton;
    public final ObservableInt amount = new ObservableInt();
    public final Handler handler = new Handler();

    public final Float enabledAlpha = 1f;
    public final Float disabledAlpha = .5f;

    public AmountSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = inflate(context, R.layout.view_amount_selector, this);
        valueText = (TextView) rootView.findViewById(R.id.amount_selector_value);
        decrementButton = rootView.findViewById(R.id.amount_selector_decrement);
        incrementButton = rootView.findViewById(R.id.amount_selector_increment);

        decrementButton.setOnClickListener(new DecrementClickListener(this));
        decrementButton.setOnLongClickListener(new DecrementLongClickListener(this));
        decrementButton.setOnTouchListener(new ResetRepeatTouchListener(this));

        incrementButton.setOnClickListener(new IncrementClickListener(this));
        incrementButton.setOnLongClickListener(new IncrementLongClickListener(this));
        incrementButton.setOnTouchListener(new ResetHoldTouchListener(this));

        // This runs getValue on the inflated layout's text, so that text must already parse as an
        // integer.
        updateButtonAlpha();
    }

    public final void updateButtonAlpha() {
        // At the limit the button is drawn at 0.5 alpha, but it stays enabled and clickable.
        incrementButton.setAlpha(getValue() >= maxValue ? disabledAlpha : enabledAlpha);
        decrementButton.setAlpha(getValue() <= minValue ? disabledAlpha : enabledAlpha);
    }

    public ObservableInt getAmount() {
        return amount;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue() {
        return Integer.valueOf(valueText.getText().toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        decrementButton.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
    }

    public void setMaxValue(int maxValue) {
        // Only an exact match with the new maximum dims the button here; the current value is not
        // clamped, and the alpha is recomputed on the next setValue.
        if (getValue() == maxValue) {
            incrementButton.setAlpha(disabledAlpha);
        }

        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setValue(int valueToSet) {
        int value;

        // Clamps into range: with min 1 and max 500, 0 becomes 1, 600 becomes 500, and 42 stays
        // 42.
        if (valueToSet >= minValue && valueToSet <= maxValue) {
            value = valueToSet;
        } else if (valueToSet < minValue) {
            value = minValue;
        } else {
            value = maxValue;
        }
        valueText.setText(String.valueOf(value));
        amount.set(value);
        updateButtonAlpha();
    }

    public final class IncrementRunnable implements Runnable {
        @Override
        public final void run() {
            if (AmountSelector.this.incrementing) {
                int value = Integer.valueOf(AmountSelector.this.valueText.getText().toString());
                if (value < AmountSelector.this.maxValue) {
                    AmountSelector.this.setValue(++value);
                }
                // The delay shrinks as the value grows: value 30 waits 70 ms and value 90 waits 10
                // ms; from 100 up it is zero or negative, so the next tick runs as soon as
                // possible.
                long delay = 100L - getValue();
                // The runnable reposts even once maxValue is reached, so the loop ends only when
                // incrementing is cleared.
                handler.postDelayed(new IncrementRunnable(), delay);
            }
        }
    }

    public final class DecrementRunnable implements Runnable {
        @Override
        public final void run() {
            if (AmountSelector.this.decrementing) {
                int value = Integer.valueOf(AmountSelector.this.valueText.getText().toString());
                if (value > AmountSelector.this.minValue) {
                    AmountSelector.this.setValue(--value);
                }
                // This works out to the current value in ms: 50 waits 50 ms, 49 waits 49 ms, so
                // the steps get faster as the value falls toward minValue.
                long delay = getValue() - 100 + 100L;
                handler.postDelayed(new DecrementRunnable(), delay);
            }
        }
    }
}
