/*
 * Same drawing as DrawableDividerDecoration, but the divider comes from the R.drawable.divider
 * resource, loaded once at construction.
 */
package app.tyres.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ag.saitow.tyres.android.R;


public final class ResourceDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public ResourceDividerDecoration(Context context) {
        // The drawable is loaded once here and reused for every draw.
        divider = ContextCompat.getDrawable(context, R.drawable.divider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height, across the parent's padded width.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
