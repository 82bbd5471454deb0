/*
 * Abstract base that passes its three constructor arguments unchanged to BindingUtil.
 */
package app.databinding;

import binding.BindingUtil;

import android.view.View;

public abstract class BaseBinding extends BindingUtil
{
    public BaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
