package preview;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import ag.saitow.tyres.android.details.activities.FullScreenDetailsImagesPhoneActivity;
import ag.saitow.tyres.android.details.activities.FullScreenDetailsImagesTabletActivity;
import ag.saitow.tyres.android.details.fragments.DetailProductOverviewFragment;

import app.core.ActivityUtils;

/**
 * Opens the overview's images full screen (the tablet variant on tablets), starting at the image
 * tapped: selectedImage 0 the tyre image, 1 the label.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final DetailProductOverviewFragment fragment;
    public final int selectedImage;
    public final ArrayList<String> previewUrls;

    public PreviewClickListener(DetailProductOverviewFragment fragment, int selectedImage, ArrayList<String> previewUrls) {
        this.fragment = fragment;
        this.selectedImage = selectedImage;
        this.previewUrls = previewUrls;
    }

    @Override
    public void onClick(View v) {
        // The tablet check only picks the activity class; both activities get the same extras.
        Class<?> activity = ActivityUtils.isTablet(v.getContext()) ? FullScreenDetailsImagesTabletActivity.class : FullScreenDetailsImagesPhoneActivity.class;
        Intent intent = new Intent(v.getContext(), activity);
        // A copy, since the activity rewrites the URLs it gets.
        intent.putStringArrayListExtra("images", new ArrayList<>(previewUrls));
        // This is an index into images: 0 opens at the tyre image, 1 at the label.
        intent.putExtra("selectedImage", selectedImage);
        fragment.startActivity(intent);
    }
}
