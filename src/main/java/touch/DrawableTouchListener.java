/*
 * Calls onDrawableTouch when a touch ends on the field's right compound drawable and never
 * consumes the event, so the field still handles it.
 */
package touch;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Reports a tap that ends on the right-hand compound drawable of a text field.
 */
public abstract class DrawableTouchListener implements View.OnTouchListener {
    public EditText editText;

    public abstract void onDrawableTouch(MotionEvent motionEvent);

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Index 2 is the right drawable. editText must be set before the first touch.
        Drawable drawable = editText.getCompoundDrawables()[2];
        // Example: width 400 and right padding 60 accept x ≥ 340.
        if (drawable != null && motionEvent.getAction() == MotionEvent.ACTION_UP
                && motionEvent.getX() >= editText.getWidth() - editText.getTotalPaddingRight()) {
            onDrawableTouch(motionEvent);
        }
        return false;
    }
}
