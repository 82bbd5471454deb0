/*
 * Fades a view by animating its transition alpha, as a visibility transition. captureStartValues
 * stores the start alpha in the values map under PROPNAME_ALPHA. It prefers an alpha saved earlier
 * in a view tag, and otherwise uses the live alpha, or 0 when the view is not visible.
 * createFadeAnimator sets the view to the start alpha and builds an animator to the end alpha. It
 * registers one FadeAnimatorListener on both the animator and the enclosing transition. That
 * listener adds a hardware layer for the fade when needed, removes it afterwards, and resets the
 * alpha to 1 when the animation finishes forward or is cancelled.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Visibility transition that animates the transition alpha of a view.
 */
public final class FadeTransition extends VisibilityTransition
{

    /**
     * The key under which captureStartValues stores the start alpha and from which
     * getTransitionAlpha reads it back.
     */
    private static final String PROPNAME_ALPHA =
            "android:fade:transitionAlpha";


    public static final class FadeAnimatorListener extends AnimatorListenerAdapter implements TransitionBase.TransitionListener
    {

        public final View targetView;
        /**
         * Set only when onAnimationStart added the hardware layer, so onAnimationEnd removes only
         * a layer that this listener applied.
         */
        public boolean layerApplied = false;

        public FadeAnimatorListener(View view)
        {
            targetView = view;
        }

        @Override
        public final void onAnimationStart(Animator animation)
        {
            // A layer is added only if the view draws overlapping content and has no layer of its
            // own, so an existing layer type is never replaced.
            if (targetView.hasOverlappingRendering() && targetView.getLayerType() == View.LAYER_TYPE_NONE)
            {
                layerApplied = true;
                targetView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public final void onAnimationEnd(Animator animation)
        {
            onAnimationEnd(animation, false);
        }

        @Override
        public final void onAnimationEnd(Animator animation, boolean isReverse)
        {
            if (layerApplied)
            {
                targetView.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            // Only a forward end resets the alpha to 1; a reversed end leaves the alpha wherever
            // the animator stopped.
            if (!isReverse)
            {
                ViewUtils.impl.setAlpha(targetView, 1f);
            }
        }

        // TransitionListener methods:

        @Override
        public final void onTransitionPause(TransitionBase transition)
        {
            throw null;
        }

        @Override
        public final void onTransitionResume(TransitionBase transition)
        {
            throw null;
        }

        @Override
        public final void saveAlphaTag()
        {
            // Saves the current alpha, or 0 when the view is not visible, under the same tag id
            // that captureStartValues checks first, so a later capture starts from this value.
            targetView.setTag(2131297247, Float.valueOf(targetView.getVisibility() == View.VISIBLE ?
                    ViewUtils.impl.getAlpha(targetView) : 0f));
        }

        @Override
        public final void onTransitionStart(TransitionBase transition)
        {
        }

        @Override
        public final void onTransitionEnd(TransitionBase transition)
        {
        }

        @Override
        public final void onTransitionCancel(TransitionBase transition)
        {
        }

        @Override
        public final void clearAlphaTag()
        {
            // Clearing the tag makes the next captureStartValues fall back to the view's live
            // alpha.
            targetView.setTag(2131297247, null);
        }

        @Override
        public final void onAnimationCancel(Animator animation)
        {
            // A cancelled fade restores full opacity, so the view is not left partly transparent.
            ViewUtils.impl.setAlpha(targetView, 1f);
        }
    }

    /**
     * Creates a FadeTransition with the given visibility mode.
     *
     * @param fadingMode the visibility mode of the transition
     */
    public FadeTransition(int fadingMode)
    {
        mode = fadingMode;
    }

    public FadeTransition()
    {
    }

    /**
     * Returns the stored alpha, or defaultAlpha when values is null or has no entry under the key;
     * for example, empty values with default 1f gives 1f.
     */
    public static float getTransitionAlpha(TransitionValues values, float defaultAlpha)
    {
        if (values != null)
        {
            Float alpha = (Float) values.values.get(PROPNAME_ALPHA);
            return alpha != null ? alpha : defaultAlpha;
        }
        return defaultAlpha;
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues)
    {
            VisibilityTransition.captureValues(transitionValues);

            View view = transitionValues.view;
            // An alpha saved in the tag by saveAlphaTag takes precedence over the view's current
            // alpha.
            Float alpha = (Float) view.getTag(2131297247);
            if (alpha == null)
            {
                // A view that is not visible counts as alpha 0, so a fade from this state starts
                // transparent.
                alpha = (view.getVisibility() == View.VISIBLE) ?
                        ViewUtils.impl.getAlpha(view) : 0f;
            }
            transitionValues.values.put(PROPNAME_ALPHA, alpha);

    }

    public final ObjectAnimator createFadeAnimator(final View view, float startAlpha, float endAlpha)
    {
        // When the alphas are equal, no animator is made and no listener is registered, so callers
        // must handle a null result.
        if (startAlpha == endAlpha)
        {
            return null;
        }
        // ofFloat below gets only the end value, so the animator takes its start from the view's
        // current alpha; setting it here makes the fade begin at startAlpha.
        ViewUtils.impl.setAlpha(view, startAlpha);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, ViewUtils.alpha, endAlpha);
        FadeAnimatorListener listener = new FadeAnimatorListener(view);
        anim.addListener(listener);
        TransitionBase transition = getTransition();
        // The same listener also receives the transition's callbacks, including the alpha-tag save
        // and clear.
        transition.addListener(listener);
        return anim;
    }
}
