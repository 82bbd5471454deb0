/*
 * Handles a tap on a preview row by moving the selection in the full-screen image activity that
 * created the listener and loading the tapped image into its zoom view. The mode picks the
 * activity type: 0 means the phone activity and any other value the tablet one. The activity
 * passed in must be of that type, or the cast throws ClassCastException.
 */
package ag.saitow.tyres.android.details.activities;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ItemClickHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import loading.ProgressBarListener;


public final class PreviewImageClickListener implements ItemClickHelper.OnItemClickListener {


	public final int mode;
	public final AppCompatActivity activity;


	public PreviewImageClickListener(AppCompatActivity activity,int mode)
	{
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View v, int pos) {
		switch (mode)
		{
			case 0:
				FullScreenDetailsImagesPhoneActivity tActivity = (FullScreenDetailsImagesPhoneActivity)activity;

				// A tap without a valid adapter position only resets the local pos and leaves the
				// selection, the rows and the image unchanged.
				if (pos == RecyclerView.NO_POSITION) {
					pos = FullScreenDetailsImagesPhoneActivity.DEFAULT_INDEX;
				} else {
					// Both the old and the new row are notified, e.g. moving from 2 to 5 rebinds
					// rows 2 and 5. Tapping the row already selected notifies that one row twice.
					int oldPos = tActivity.selection.value;
					tActivity.selection.set(pos);
					tActivity.previewAdapter.notifyItemChanged(oldPos);
					tActivity.previewAdapter.notifyItemChanged(pos);
					// The bar is made visible before the load, and the same bar is then handed to
					// ProgressBarListener for that request.
					tActivity.mProgressBar.setVisibility(View.VISIBLE);
					tActivity.mZoomableImageView.resetZoom();

					if (tActivity.imageUrls != null) {
						Glide.with(v.getContext())
								.load(tActivity.imageUrls.get(pos))
								.listener(new ProgressBarListener(tActivity.mProgressBar))
								.into(tActivity.mZoomableImageView);
					}

				}
				break;
			default:

				FullScreenDetailsImagesTabletActivity tabletActivity = (FullScreenDetailsImagesTabletActivity)activity;


				if (pos == RecyclerView.NO_POSITION) {
					pos = FullScreenDetailsImagesTabletActivity.DEFAULT_INDEX;
				} else {
					// The tablet branch takes the same steps as the phone branch, but uses the
					// plain selectedIndex field and the looked-up progressBar.
					int oldPos = tabletActivity.selectedIndex;
					tabletActivity.selectedIndex = pos;
					tabletActivity.previewAdapter.notifyItemChanged(oldPos);
					tabletActivity.previewAdapter.notifyItemChanged(tabletActivity.selectedIndex);
					tabletActivity.progressBar.setVisibility(View.VISIBLE);
					tabletActivity.mZoomableImageView.resetZoom();

					if (tabletActivity.imageUrls != null) {
						Glide.with(v.getContext())
								.load(tabletActivity.imageUrls.get(pos))
								.listener(new ProgressBarListener(tabletActivity.progressBar))
								.into(tabletActivity.mZoomableImageView);
					}

				}

		}


	}
}
