/*
 * Holds an image and five text views for an item layout, fixed at construction, plus a
 * StatusViewModel field. Subclasses pass the views in the order image, primary, secondary,
 * tertiary, detail, badge, and implement setItem to replace the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import binding.BindingUtil;
import viewmodel.StatusViewModel;

public abstract class ItemBindingBase extends BindingUtil {
  public final ImageView image;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView detailText;

  public final TextView badgeText;

  public StatusViewModel viewModel;

  public ItemBindingBase(View _root,
      ImageView image, TextView primaryText, TextView secondaryText, TextView tertiaryText,
      TextView detailText, TextView badgeText) {
    super(null, _root, 1);
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.detailText = detailText;
    this.badgeText = badgeText;
  }

  public abstract void setItem(StatusViewModel viewModel);
}
