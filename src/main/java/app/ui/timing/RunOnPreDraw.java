/*
 * Runs two actions on the main thread, once, at a view's first pre-draw, and then removes itself
 * from the view's tree observer.
 */
package app.ui.timing;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;


import java.util.concurrent.atomic.AtomicReference;

public final class RunOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final Runnable firstAction;
    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable secondAction;
    public final AtomicReference<View> viewRef;

    public RunOnPreDraw(View view, Runnable firstAction, Runnable secondAction) {
        this.viewRef = new AtomicReference<>(view);
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) lets only the first call pass; any later call simply returns true.
        View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(this.firstAction);
        // secondAction goes to the front of the queue and firstAction to the back, so secondAction
        // runs first even though it is posted second.
        this.handler.postAtFrontOfQueue(this.secondAction);
        // Returning true lets the current frame draw; returning false would cancel it.
        return true;
    }
}
