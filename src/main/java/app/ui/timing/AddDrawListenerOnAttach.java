/*
 * Waits for a view to attach to a window, then registers a RunOnFirstDraw draw listener on the
 * view's tree observer.
 */
package app.ui.timing;

import android.view.View;

public final class AddDrawListenerOnAttach implements View.OnAttachStateChangeListener {
    public final RunOnFirstDraw runOnFirstDraw;

    public AddDrawListenerOnAttach(RunOnFirstDraw runOnFirstDraw) {
        this.runOnFirstDraw = runOnFirstDraw;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnDrawListener(this.runOnFirstDraw);
        // Because it removes itself on both attach and detach, it acts at most once.
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
    }
}
