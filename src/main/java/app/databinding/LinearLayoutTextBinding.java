/*
 * Abstract base for item bindings holding a LinearLayout, a TextView and an ItemViewModel, where
 * subclasses assign mItem in setVariable and read it while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewmodel.ItemViewModel;

import binding.BindingUtil;

public abstract class LinearLayoutTextBinding extends BindingUtil {

    public final LinearLayout mLayout;
    public final TextView mText;
    public ItemViewModel mItem;

    public LinearLayoutTextBinding(View root, LinearLayout layout, TextView text) {
        super((Object) null, root, 1);
        mLayout = layout;
        mText = text;
    }
}
