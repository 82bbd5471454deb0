/*
 * Abstract BindingUtil base adding an untyped rootLayout field, where the item bindings keep their
 * bound MessageItem.
 */
package app.databinding;

import binding.BindingUtil;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends BindingUtil
{
    public Object rootLayout;
    
    /**
     * Stores the layout in rootLayout; the three-argument constructor leaves it null.
     */
    public ConstraintBaseBinding(final View view, final ConstraintLayout rootLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
    }
    
    public ConstraintBaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
