/*
 * Turns touches on a PinchZoomNetworkImageView into one-finger panning and taps, writing into the
 * view's shared last, start, mode and matrix fields. A drag starts on ACTION_DOWN, moves the
 * matrix on each ACTION_MOVE while mode is 1, and ends on ACTION_UP or ACTION_POINTER_UP.
 */
package app.tyres.ui;

import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class PinchZoomTouchListener implements View.OnTouchListener {
    public final PinchZoomNetworkImageView view;

    public PinchZoomTouchListener(PinchZoomNetworkImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event before the pan logic runs.
        view.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // start holds the down point for the tap test on release, while last follows the
                // finger.
                view.last.set(curr);
                view.start.set(view.last);
                view.mode = 1; // dragging
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == 1) {
                    float deltaX = curr.x - view.last.x;
                    float deltaY = curr.y - view.last.y;
                    float scaleWidth = view.contentWidth * view.currentScale;
                    final float fixTransX;
                    // An axis is not moved when the scaled content fits the view on that axis. For
                    // example, content 400 wide at scale 1.5 becomes 600, so in a 500-wide view
                    // horizontal drags move it.
                    if (scaleWidth <= view.viewWidth) {
                        fixTransX = 0f;
                    } else {
                        fixTransX = deltaX;
                    }
                    float scaleHeight = view.contentHeight * view.currentScale;
                    final float fixTransY;
                    if (scaleHeight <= view.viewHeight) {
                        fixTransY = 0f;
                    } else {
                        fixTransY = deltaY;
                    }
                    view.matrix.postTranslate(fixTransX, fixTransY);
                    view.fixTranslation();
                    view.last.set(curr.x, curr.y);
                    if (view.currentScale <= 1.0f) {
                        // let the parent intercept once the image is not zoomed in
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // keep the parent from intercepting while the zoomed image is panned
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                view.mode = 0; // idle
                @SuppressWarnings("SuspiciousNameCombination")
                int xDiff = (int) Math.abs(curr.x - view.start.x);
                @SuppressWarnings("SuspiciousNameCombination")
                int yDiff = (int) Math.abs(curr.y - view.start.y);
                // A release within 3 pixels of the down point on both axes counts as a tap and is
                // reported as a click.
                if (xDiff < 3 && yDiff < 3) {
                    view.performClick();
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging stops here, so later moves are ignored until the next ACTION_DOWN.
                view.mode = 0; // idle
                break;
        }
        // This runs for every action, including those the switch does not handle.
        view.setImageMatrix(view.matrix);
        view.invalidate();
        return true; // indicate event was handled
    }
}
