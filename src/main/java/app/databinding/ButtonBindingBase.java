/*
 * Holds the four views a button layout binding exposes, which the subclass constructor sets once
 * and which stay final. It also holds the ItemViewModel field that subclasses assign in their
 * required setViewModel.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import binding.BindingUtil;
import viewmodel.ItemViewModel;

public abstract class ButtonBindingBase extends BindingUtil {
  public final Button cancelButton;

  public final LoadingButton primaryButton;

  public final ImageView icon;

  public final TextView title;

  public ItemViewModel viewModel;

  public ButtonBindingBase(View _root,
      Button cancelButton, LoadingButton primaryButton, ImageView icon, TextView title) {
    super(null, _root, 1);
    this.cancelButton = cancelButton;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setViewModel(ItemViewModel viewModel);
}
