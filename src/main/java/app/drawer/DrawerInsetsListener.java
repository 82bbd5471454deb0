/*
 * Window-insets listener for a DrawerLayout: it keeps the insets and whether there is a top inset,
 * skips drawing only when there is no top inset and no background, then re-lays out and consumes
 * the system insets. Any view other than a DrawerLayout fails the cast.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout layout = (DrawerLayout) view;
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        boolean willNotDraw = false;
        boolean hasTopInset = systemWindowInsetTop > 0;
        // L keeps the last insets, M whether the top inset area gets drawn
        layout.L = windowInsets;
        layout.M = hasTopInset;
        if (!hasTopInset && layout.getBackground() == null) {
            willNotDraw = true;
        }
        layout.setWillNotDraw(willNotDraw);
        layout.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
