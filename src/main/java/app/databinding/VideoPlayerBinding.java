package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder of view references; it does no binding or state tracking.
 */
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

    /**
     * The root argument is not stored, and no reference is checked for null.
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
}
