/*
 * Holds an icon and three text views for a compact item layout, fixed at construction. The
 * CompactItemViewModel field is null until it is assigned, which goes through an implementation of
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import binding.BindingUtil;
import items.CompactItemViewModel;

public abstract class CompactItemBindingBase extends BindingUtil {
  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public CompactItemViewModel viewModel;

  public CompactItemBindingBase(View _root,
      ImageView icon, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    super(null, _root, 1);
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  public abstract void setViewModel(CompactItemViewModel viewModel);
}
