/*
 * On the next global layout pass, removes a RunOnFirstDraw draw listener from the view's tree
 * observer.
 */
package app.ui.timing;

import android.view.View;
import android.view.ViewTreeObserver;

public final class RemoveDrawListenerOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RunOnFirstDraw runOnFirstDraw;
    public final View view;

    public RemoveDrawListenerOnLayout(RunOnFirstDraw runOnFirstDraw, View view) {
        this.runOnFirstDraw = runOnFirstDraw;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Throws NullPointerException here if runOnFirstDraw is null, before the observer is
        // touched.
        this.runOnFirstDraw.getClass();
        this.view.getViewTreeObserver().removeOnDrawListener(this.runOnFirstDraw);
    }
}
