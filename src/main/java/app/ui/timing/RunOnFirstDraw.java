/*
 * Runs an action on the main thread after a view's first draw and then stops listening. The view
 * is held in an AtomicReference that the first onDraw clears, so later draws do nothing.
 */
package app.ui.timing;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;


import java.util.concurrent.atomic.AtomicReference;

public final class RunOnFirstDraw implements ViewTreeObserver.OnDrawListener {
    public final Runnable action;
    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> viewRef;

    public RunOnFirstDraw(View view, Runnable action) {
        this.viewRef = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public final void onDraw() {
        View view = (View) this.viewRef.getAndSet(null);
        if (view != null) {
            // A draw listener cannot be removed from inside onDraw, so the removal is deferred to
            // a global layout listener.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new RemoveDrawListenerOnLayout(this, view));
            // postAtFrontOfQueue puts the action ahead of the messages already waiting on the main
            // looper.
            this.handler.postAtFrontOfQueue(this.action);
        }
    }
}
