/*
 * Holds the five views a pager binding exposes (button, page indicator, icon, title and pager),
 * fixed by the subclass constructor. It also holds an ItemViewModel that subclasses set through
 * the abstract setViewModel.
 */
package app.databinding;

import ag.saitow.tyres.android.base.views.LoadingButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import binding.BindingUtil;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import viewmodel.ItemViewModel;

public abstract class PagerBindingBase extends BindingUtil {
  public final LoadingButton button;

  public final InkPageIndicator pageIndicator;

  public final ImageView icon;

  public final TextView title;

  public final ViewPager pager;

  public ItemViewModel viewModel;

  public PagerBindingBase(View _root,
      LoadingButton button, InkPageIndicator pageIndicator, ImageView icon, TextView title,
      ViewPager pager) {
    super(null, _root, 1);
    this.button = button;
    this.pageIndicator = pageIndicator;
    this.icon = icon;
    this.title = title;
    this.pager = pager;
  }

  public abstract void setViewModel(ItemViewModel viewModel);
}
