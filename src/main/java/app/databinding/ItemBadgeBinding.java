/*
 * Holds an icon and two text views for a badge layout, plus a nullable PremiumBaseState slot that
 * subclasses fill through setItem and then bind into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingUtil;
import app.premium.PremiumBaseState;

public abstract class ItemBadgeBinding extends BindingUtil {
    /**
     * Stays null until a subclass's setItem stores a value.
     */
    public PremiumBaseState item;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemBadgeBinding(View root
        , ImageView icon
        , TextView titleView
        , TextView subtitleView
        ) {
        super(null, root, 1);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(PremiumBaseState item);

}
