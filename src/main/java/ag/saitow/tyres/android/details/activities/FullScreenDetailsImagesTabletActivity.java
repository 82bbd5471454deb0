/*
 * Shows the image URLs from the launching intent in a dimmed full-screen window at the end edge,
 * 80% of the display width wide, with a vertical preview strip and one pinch-zoomable image.
 * onCreate sets up the window, then reads the selected index and the URLs, with saved state
 * overriding the intent. It rewrites the first two URLs to their large size, connects the strip to
 * a PreviewImageClickListener in mode 1, and loads the selected image. The selection is a plain
 * int that the listener changes directly and onSaveInstanceState stores.
 */
package ag.saitow.tyres.android.details.activities;

import adapters.PreviewImagesAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ItemClickHelper;

import app.tyres.ui.ResourceDividerDecoration;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.views.PinchZoomNetworkImageView;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import loading.ProgressBarListener;


public class FullScreenDetailsImagesTabletActivity extends AppCompatActivity
{
	public static final int DEFAULT_INDEX = 0;
	@BindView(R.id.previews) RecyclerView              mPreviews;
	@BindView(R.id.zoomableImageView) PinchZoomNetworkImageView mZoomableImageView;
	public PreviewImagesAdapter previewAdapter;
	/**
	 * Overwritten by PreviewImageClickListener's tablet branch on each valid tap.
	 */
	public int selectedIndex = DEFAULT_INDEX;
	public ArrayList<String>       imageUrls;
	/**
	 * Looked up with findViewById after setContentView instead of being bound through ButterKnife.
	 */
	public ProgressBar progressBar;

	@Override public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Window window = getWindow();

		// Touching outside the window's bounds finishes the activity.
		setFinishOnTouchOutside(true);


		//////////////// Dim effect ///////////////
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Full Screen
		View decorView = window.getDecorView();
		int    uiOptions   = View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);


		//Dim Behind dialog
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		// A dimAmount of 0.7 darkens whatever lies behind the window by 70%, while an alpha of 1.0
		// keeps this window fully opaque.
		lp.dimAmount = 0.7f;

		window.setAttributes(lp);

		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		int            displayWidth   = displayMetrics.widthPixels;
		// The cast truncates, so a 1080 px wide display gives a window 864 px wide.
		int            width          = (int) (displayWidth * 0.8);

		setContentView(R.layout.activity_full_screen_zoomable_images_landscape);
		//Set position of dialog
		window.setGravity(Gravity.END);
		// Anchors the window to the end edge at the computed width, with its height following the
		// content.
		window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

		ButterKnife.bind(this);

		Intent intent = getIntent();
		selectedIndex = intent.getIntExtra("selectedImage", DEFAULT_INDEX);
		imageUrls = intent.getStringArrayListExtra("images");

		//Restore saved state
		if (savedInstanceState != null) {
			// Saved values replace the intent extras under the keys onSaveInstanceState writes.
			selectedIndex = savedInstanceState.getInt("selectedDetailImage", 0);
			imageUrls = savedInstanceState.getStringArrayList("imagesUrlList");
		}

		// This is the same rewrite as in the phone activity. The first URL is formatted with
		// "w750" and "h750", and the second has its 300 size tokens replaced by 750. An empty list
		// makes get(0) throw.
		if (imageUrls != null) {
			//Main Image
			imageUrls.set(0,String.format(imageUrls.get(0),"w750","h750"));

			//Main image + first preview
			if(imageUrls.size() > 1) {
				String url = imageUrls.get(1).replace("h300","h750").replace("w300","w750");
				imageUrls.set(1,url);
			}
		}

		PreviewImagesAdapter adapter = new PreviewImagesAdapter();
		adapter.context = this;
		adapter.itemLayout = 2131492977;
		adapter.imageUrls = imageUrls;
		previewAdapter = adapter;

		mPreviews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mPreviews.addItemDecoration(new ResourceDividerDecoration(this));
		mPreviews.setAdapter(previewAdapter);
		mPreviews.scrollToPosition(selectedIndex);
		// Mode 1 sends taps to the listener's default branch, which updates selectedIndex and
		// progressBar on this activity.
		ItemClickHelper.get(mPreviews).itemClickListener = new PreviewImageClickListener(this,1);

		// set highest zoom scale
		mZoomableImageView.setMaxZoom(4f);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		if(imageUrls != null)
		{
			// selectedIndex must lie within imageUrls, or get() throws.
			Glide.with(this)
					.load(imageUrls.get(selectedIndex))
					.listener(new ProgressBarListener(progressBar))
					.into(mZoomableImageView);
		}
	}

	@Override public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putInt("selectedDetailImage",selectedIndex);
		outState.putStringArrayList("imagesUrlList", imageUrls);
	}

}
