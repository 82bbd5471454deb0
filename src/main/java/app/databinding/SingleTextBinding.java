/*
 * Abstract base for bindings that put one AttributeItem into a single text view; subclasses
 * implement setAttribute to store the item and trigger a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import binding.BindingUtil;
import zensalor.AttributeItem;

public abstract class SingleTextBinding extends BindingUtil {
    public AttributeItem attribute;
    public final TextView valueView;

    public SingleTextBinding(View root, TextView valueView){
        super(null, root, 1);
        this.valueView = valueView;
    }

    public abstract void setAttribute(AttributeItem attribute);
}
