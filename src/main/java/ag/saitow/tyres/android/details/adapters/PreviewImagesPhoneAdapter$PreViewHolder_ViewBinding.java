/*
 * Connects a preview row holder to its square image and its progress bar, and releases them in
 * unbind. Both views are required lookups, so a layout passed through layoutId that lacks either
 * view fails as soon as the holder is created.
 */
package ag.saitow.tyres.android.details.adapters;

import butterknife.internal.Utils;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.SquareImageView;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

public class PreviewImagesPhoneAdapter$PreViewHolder_ViewBinding implements Unbinder {
  public PreviewImagesPhoneAdapter.PreViewHolder target;

  public PreviewImagesPhoneAdapter$PreViewHolder_ViewBinding(PreviewImagesPhoneAdapter.PreViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SquareImageView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PreviewImagesPhoneAdapter.PreViewHolder target = this.target;
    // A second unbind call throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progressBar = null;
  }
}
