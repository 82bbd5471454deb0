/*
 * Shows a list of image URLs from the launching intent as a horizontal strip of previews next to
 * one pinch-zoomable image. onCreate reads the selected index and the URLs, lets saved state
 * override both, and rewrites the first two URLs to their large size. It then wires the strip to
 * an adapter and to a PreviewImageClickListener in mode 0, and loads the selected image with
 * Glide. The selection lives in one ObservableInt shared with the adapter. The listener changes it
 * on each tap, and onSaveInstanceState writes it back under the keys onCreate restores from.
 */
package ag.saitow.tyres.android.details.activities;

import binding.ObservableInt;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ActivityUtils;
import app.core.ItemClickHelper;

import app.tyres.ui.ResourceDividerDecoration;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.details.adapters.PreviewImagesPhoneAdapter;
import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import loading.ProgressBarListener;


import androidx.core.app.NavUtils;

public class FullScreenDetailsImagesPhoneActivity extends AppCompatActivity
{
	public static final int DEFAULT_INDEX = 0;
	@BindView(R.id.toolbar) Toolbar	                   mToolbar;
	@BindView(R.id.previews) RecyclerView              mPreviews;
	@BindView(R.id.zoomableImageView) PinchZoomNetworkImageView mZoomableImageView;
	@BindView(R.id.progressBar) ProgressBar mProgressBar;
	public PreviewImagesPhoneAdapter previewAdapter;
	/**
	 * The same instance is handed to the adapter, so a set() here or in PreviewImageClickListener
	 * is the value the adapter reads when its rows rebind.
	 */
	public ObservableInt selection;
	public ArrayList<String> imageUrls;

	@Override public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityUtils.configureOrientation(this);
		setContentView(R.layout.activity_full_screen_zoomable_images);
		ButterKnife.bind(this);

		getDelegate().setSupportActionBar(mToolbar);
		getSupportActionBar().show();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.Details_image_activity_title);

		Intent intent = getIntent();
		int selectedImageIndex = intent.getIntExtra("selectedImage", DEFAULT_INDEX);
		selection = new ObservableInt(selectedImageIndex);
		imageUrls = intent.getStringArrayListExtra("images");

		//Restore saved state
		if (savedInstanceState != null) {
			// Saved values replace the intent extras under the keys onSaveInstanceState writes,
			// and the saved list already holds the rewritten URLs.
			selection.set(savedInstanceState.getInt("selectedDetailImage", 0));
			imageUrls = savedInstanceState.getStringArrayList("imagesUrlList");
		}

		// The first URL is used as a format string whose two placeholders receive "w750" and
		// "h750", e.g. ".../%s/%s/a.jpg" becomes ".../w750/h750/a.jpg". The list needs at least
		// one entry here, or get(0) throws.
		if (imageUrls != null) {
			//Main Image
			imageUrls.set(0,String.format(imageUrls.get(0),"w750","h750"));

			//Main image + first preview
			if(imageUrls.size() > 1) {
				// The 300 size tokens become 750, e.g. "w300/h300" turns into "w750/h750". On a
				// restored list no 300 token is left, so this changes nothing.
				String url = imageUrls.get(1).replace("h300","h750").replace("w300","w750");
				imageUrls.set(1,url);
			}
		}

		PreviewImagesPhoneAdapter adapter = new PreviewImagesPhoneAdapter();
		adapter.layoutId = 2131492977;
		adapter.imageUrls = imageUrls;
		adapter.selection = selection;
		previewAdapter = adapter;

		mPreviews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mPreviews.addItemDecoration(new ResourceDividerDecoration(this));
		mPreviews.setAdapter(previewAdapter);
		// Brings the selected preview into view, whether its index came from the intent or from
		// saved state.
		mPreviews.scrollToPosition(selection.value);
		// Mode 0 makes the listener cast back to this phone activity and work on selection,
		// mProgressBar and imageUrls.
		ItemClickHelper.get(mPreviews).itemClickListener = new PreviewImageClickListener(this,0);

		// set highest zoom scale
		mZoomableImageView.setMaxZoom(4f);
		if(imageUrls != null)
		{
			// selection.value must lie within imageUrls, or get() throws before any load starts.
			Glide.with(this)
					.load(imageUrls.get(selection.value))
					.listener(new ProgressBarListener(mProgressBar))
					.into(mZoomableImageView);
		}
	}

	@Override public final void onDestroy() {
		super.onDestroy();
		// Undoes the ItemClickHelper.get call made on the strip in onCreate.
		ItemClickHelper.remove(mPreviews);
	}

	@Override public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The Up button goes to the parent activity in the same task, and returning true marks
			// the item handled.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must stay equal to the ones read back in onCreate.
		outState.putInt("selectedDetailImage",selection.value);
		outState.putStringArrayList("imagesUrlList", imageUrls);
	}

}
