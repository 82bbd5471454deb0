package app.databinding;

import binding.BindingUtil;
import zensalor.FilterState;

import android.view.View;
import android.widget.ImageView;

/**
 * Base for bindings holding one ImageView and a FilterState view model. Subclasses decide what
 * setting the model does.
 */
public abstract class ImageViewModelBinding extends BindingUtil {
 public FilterState mViewModel;

 public final ImageView mImageView;

 public ImageViewModelBinding(View root, ImageView imageView) {
  super(null, root, 2);
  this.mImageView = imageView;
 }

 public abstract void setViewModel(FilterState viewModel);

}
