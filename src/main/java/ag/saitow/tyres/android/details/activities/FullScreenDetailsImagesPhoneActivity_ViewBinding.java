/*
 * Binds the phone activity's four view fields to the views with matching ids in the given root
 * view, and clears them again on unbind. The constructor must run after the layout is inflated. A
 * missing id or a view of the wrong type fails there with an exception that names the field.
 */
package ag.saitow.tyres.android.details.activities;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FullScreenDetailsImagesPhoneActivity_ViewBinding implements Unbinder
{
	public FullScreenDetailsImagesPhoneActivity target;

	@UiThread public FullScreenDetailsImagesPhoneActivity_ViewBinding(FullScreenDetailsImagesPhoneActivity target, View source)
	{
		this.target = target;

		target.mZoomableImageView = Utils.findRequiredViewAsType(source, R.id.zoomableImageView, "field 'mZoomableImageView'", PinchZoomNetworkImageView.class);
		target.mPreviews = Utils.castView(Utils.findRequiredView(source, R.id.previews, "field 'mPreviews'"), R.id.previews, "field 'mPreviews'", RecyclerView.class);
		target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
	}

	@Override @CallSuper public final void unbind() {
		FullScreenDetailsImagesPhoneActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only these view fields are nulled; the activity's selection, URLs and adapter keep their
		// values.
		target.mZoomableImageView = null;
		target.mPreviews = null;
		target.mToolbar = null;
		target.mProgressBar = null;
	}
}
