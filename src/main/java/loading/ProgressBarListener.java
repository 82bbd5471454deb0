package loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress bar shown while an image loads, once the image is there or has failed; the
 * image itself is left to the target.
 */
public final class ProgressBarListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to the target, so an error drawable set on the request
        // is still shown.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // This is false here too, so the target still gets the resource and displays it; true
        // would leave the view without the image.
        return false;
    }
}
