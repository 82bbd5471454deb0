/*
 * Copies each animated height onto the slide-in info view of DetailProductOverviewFragment and
 * requests a new layout, so the height change is drawn frame by frame.
 */
package ag.saitow.tyres.android.details.fragments;

import android.animation.ValueAnimator;

/*
 * Helper class for animating the height of the slide-in info view
 * when user is scrolling in the detail layout.
 */
public final class SlideInHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final int expanding;
	public final DetailProductOverviewFragment fragment;
	public SlideInHeightAnimatorListener(DetailProductOverviewFragment fragment, int expanding) {
		this.expanding = expanding;
		this.fragment = fragment;
	}
	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		// Case 0 (collapsing) and any other value (expanding) apply the height the same way; a
		// null view simply skips the frame.
		switch (expanding) {
			case 0: {
				if(fragment.mSlideInInfos != null) {
					// The animator is built with ofInt, so the animated value is an Integer.
					fragment.mSlideInInfos.getLayoutParams().height =
							(int) valueAnimator.getAnimatedValue();
					fragment.mSlideInInfos.requestLayout();
				}
				break;
			}
			default: {
				if(fragment.mSlideInInfos != null) {
					fragment.mSlideInInfos.getLayoutParams().height =
							(int) valueAnimator.getAnimatedValue();
					fragment.mSlideInInfos.requestLayout();
				}
				break;
			}
		}
	}
}
