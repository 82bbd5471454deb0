/*
 * Holds the views of the video player layout without any data binding. inflate builds the view
 * tree with no parent and finds each child by id, while the constructor only stores the references
 * it is given. The progress bar and link text are assigned after construction, so they are the
 * only fields that are not final.
 */
package app.databinding;

import ag.saitow.tyres.android.R;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoPlayerBinding {

    public final Button leftButton;
    public final Button rightButton;
    public final View overlay;
    public final FrameLayout container;
    public final ConstraintLayout controls;
    public final View shade;
    public final TextureView textureView;
    public final TextView titleText;
    public final TextView timeText;
    public final VideoView videoView;
    public final View root;
    /**
     * Assigned by inflate after the constructor returns, and null when the layout has no view with
     * that id.
     */
    public ProgressBar loadingProgress;
    public TextView linkText;

    /**
     * No reference is checked for null.
     */
    public VideoPlayerBinding(
        View root,
        Button leftButton,
        Button rightButton,
        View overlay,
        FrameLayout container,
        ConstraintLayout controls,
        View shade,
        TextureView textureView,
        TextView titleText,
        TextView timeText,
        VideoView videoView) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.overlay = overlay;
        this.container = container;
        this.controls = controls;
        this.shade = shade;
        this.textureView = textureView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.videoView = videoView;
    }

    /**
     * Inflates the login screen's layout; the video view exists only in some layouts and may be
     * null.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        // A null parent with false returns the inflated root itself without attaching it anywhere,
        // so the caller must add root to a container.
        View root = inflater.inflate(R.layout.video_player, null, false);
        VideoPlayerBinding binding = new VideoPlayerBinding(root,
            (Button) root.findViewById(R.id.left_button), (Button) root.findViewById(R.id.right_button),
            root.findViewById(R.id.overlay), (FrameLayout) root.findViewById(R.id.container),
            (ConstraintLayout) root.findViewById(R.id.controls), root.findViewById(R.id.shade),
            (TextureView) root.findViewById(R.id.texture_view), (TextView) root.findViewById(R.id.title_text),
            (TextView) root.findViewById(R.id.time_text), (VideoView) root.findViewById(R.id.video_view));
        // These two lookups sit outside the constructor, so a binding built directly with the
        // constructor keeps both fields null until they are set.
        binding.loadingProgress = (ProgressBar) root.findViewById(R.id.loading_progress);
        binding.linkText = (TextView) root.findViewById(R.id.link_text);
        return binding;
    }
}
