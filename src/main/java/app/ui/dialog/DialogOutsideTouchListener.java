/*
 * Handles touches on a dialog's window view: touches inside the content area pass through, while
 * touches outside are copied, relabelled and delivered to the dialog's own onTouchEvent, whose
 * result is returned.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * The window offset and touch slop are captured once here, so a later move or resize of the
     * window is not reflected in later touches.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect windowRect) {
        this.dialog = dialog;
        this.left = windowRect.left;
        this.top = windowRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext())
                .getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        // Content bounds are shifted by the window's left and top; a window at (100, 200) with
        // content at (0, 0) sized 300 by 400 gives the box 100 to 400 by 200 to 600.
        int contentLeft = contentView.getLeft() + this.left;
        int contentRight = contentView.getWidth() + contentLeft;
        int contentTop = contentView.getTop() + this.top;
        int contentBottom = contentView.getHeight() + contentTop;
        if (new RectF(contentLeft, contentTop, contentRight, contentBottom)
                .contains(event.getX(), event.getY())) {
            // Returning false leaves the event to the view's normal handling.
            return false;
        }

        MotionEvent cancelEvent = MotionEvent.obtain(event);
        // A lift outside the content becomes ACTION_OUTSIDE; on API 28 and above, every other
        // action keeps its original value.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the event is passed on as a down event just outside the touch slop
            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
            cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();

        return this.dialog.onTouchEvent(cancelEvent);
    }
}
