/*
 * Animates the height of one of TyresActivity's views. On each frame it writes the animator's
 * current Integer value into that view's layout-params height and calls requestLayout so the new
 * height is measured. The mode fixed at construction picks the view: 0 and 3 target
 * toolbarTabLayout, 1 and 2 target resultSorterFilter, and any other value targets
 * consultmodeIndicator. toolbarTabLayout and consultmodeIndicator are skipped while null.
 */
package ag.saitow.tyres.android;

import android.animation.ValueAnimator;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TyresActivity activity;
    public final int mode;

    public HeightAnimatorListener(TyresActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                if (activity.toolbarTabLayout != null) {
                    // getAnimatedValue is cast to Integer, so the animator must be built from int
                    // values; an animator producing floats would throw ClassCastException here.
                    activity.toolbarTabLayout.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    activity.toolbarTabLayout.requestLayout();
                }
                break;
            case 1:
                activity.resultSorterFilter.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                activity.resultSorterFilter.requestLayout();
                break;
            case 2:
                activity.resultSorterFilter.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                activity.resultSorterFilter.requestLayout();
                break;
            case 3:
                if (activity.toolbarTabLayout != null) {
                    activity.toolbarTabLayout.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    activity.toolbarTabLayout.requestLayout();
                }
                break;
            default:
                if (activity.consultmodeIndicator != null) {
                    activity.consultmodeIndicator.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                    activity.consultmodeIndicator.requestLayout();
                }
                break;
        }
    }
}
