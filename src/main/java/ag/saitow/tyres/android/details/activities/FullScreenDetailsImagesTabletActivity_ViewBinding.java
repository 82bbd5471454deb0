/*
 * Binds the tablet activity's zoom view and preview strip to the views with matching ids in the
 * given root. It throws an exception naming the field if either view is missing or of the wrong
 * type, and clears both on unbind. The activity's progressBar is not bound here because the
 * activity looks it up itself.
 */
package ag.saitow.tyres.android.details.activities;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FullScreenDetailsImagesTabletActivity_ViewBinding implements Unbinder
{
	public FullScreenDetailsImagesTabletActivity target;

	@UiThread public FullScreenDetailsImagesTabletActivity_ViewBinding(FullScreenDetailsImagesTabletActivity target, View source)
	{
		this.target = target;

		target.mZoomableImageView = Utils.findRequiredViewAsType(source, R.id.zoomableImageView, "field 'mZoomableImageView'", PinchZoomNetworkImageView.class);
		target.mPreviews = Utils.castView(Utils.findRequiredView(source, R.id.previews, "field 'mPreviews'"), R.id.previews, "field 'mPreviews'", RecyclerView.class);
	}

	@Override @CallSuper public final void unbind() {
		FullScreenDetailsImagesTabletActivity target = this.target;
		// A second unbind finds target already null and throws, so the binding is cleared only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mZoomableImageView = null;
		target.mPreviews = null;
	}
}
