/*
 * Wraps ObjectAnimator.ofObject so a target's property is animated along a Path with no type
 * converter, taking the path's points directly.
 */
package app.ui.transition;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public final class AnimatorFactory
{
    public static <T, V> ObjectAnimator createObjectAnimator(T target, Property<T, V> property, Path path)
    {
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
