/*
 * Draws its image through a matrix. fitImage scales the image to fit the view and centres it at
 * zoom 1. ScaleListener scales that matrix about the pinch focus, keeping currentScale within
 * minZoom and maxZoom. fixTranslation then pulls the image back within bounds computed from
 * contentWidth, contentHeight and currentScale. The constructor hands the view to
 * PinchZoomTouchListener for touch input; currentScale and the matrix must change together,
 * because the bounds assume the content is its fitted size times currentScale.
 */
package ag.saitow.tyres.android.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.tyres.ui.PinchZoomTouchListener;

/**
 * Image view that fits its image and lets the user zoom it with two fingers (up to maxZoom) and
 * drag the zoomed image; app.tyres.ui.PinchZoomTouchListener handles the touches.
 */
public class PinchZoomNetworkImageView extends AppCompatImageView {
    /** 0 idle, 1 dragging, 2 zooming. */
    public int mode = 0;
    public final Matrix matrix = new Matrix();
    public final PointF last = new PointF();
    public final PointF start = new PointF();
    public final ScaleGestureDetector scaleDetector;
    public float minZoom = 1f;
    public float maxZoom = 3f;
    public float currentScale = 1f;
    /** Size of the fitted image at zoom 1. */
    public float contentWidth;
    public float contentHeight;
    public int viewWidth;
    public int viewHeight;

    public PinchZoomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // ScaleType.MATRIX makes the view draw with the image matrix, which is how fitting and
        // zoom take effect.
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new PinchZoomTouchListener(this));
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /** Back to zoom 1 with the image fitted and centred. */
    public void resetZoom() {
        currentScale = 1f;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A newly loaded image starts fitted, at zoom 1.
        currentScale = 1f;
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            // A new view size drops any zoom and refits the image.
            currentScale = 1f;
            fitImage();
        }
    }

    /** Scales the image to fit the view and centres it. */
    public void fitImage() {
        Drawable drawable = getDrawable();
        // Skips until both a drawable with a known size and a measured view exist. onMeasure and
        // setImageDrawable both call this, so whichever comes last does the fit.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // The smaller ratio fits the whole image: a 2000×1000 image in a 1000×1000 view gets scale
        // 0.5, which gives 1000×500 content shifted down by 250.
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        // setScale replaces the whole matrix, so any earlier zoom and drag are dropped.
        matrix.setScale(scale, scale);
        contentWidth = imageWidth * scale;
        contentHeight = imageHeight * scale;
        matrix.postTranslate((viewWidth - contentWidth) / 2f, (viewHeight - contentHeight) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Keeps the image on screen: an image smaller than the view stays centred on that axis, a
     * larger one cannot be moved past its edges.
     */
    public void fixTranslation() {
        // Changes only the matrix; the caller must call setImageMatrix afterwards, as onScale
        // does.
        float[] values = new float[9];
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // The content's on-screen size is its fitted size times the zoom.
        float fixX = fixTrans(transX, viewWidth, contentWidth * currentScale);
        float fixY = fixTrans(transY, viewHeight, contentHeight * currentScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        // Example: a view of 1000 and content of 1500 allow translations from −500 to 0, so a
        // translation of 100 returns −100. Content of 600 is pinned at 200.
        if (contentSize <= viewSize) {
            minTrans = (viewSize - contentSize) / 2f;
            maxTrans = minTrans;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = 2;
            // Returning true makes the detector go on to call onScale for this gesture.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Clamps the new scale, then derives the applied factor from the clamped value. At
            // currentScale 2.5, maxZoom 3 and a pinch factor of 1.5, target is 3 and the applied
            // factor is 1.2.
            float target = Math.max(minZoom, Math.min(maxZoom, currentScale * factor));
            factor = target / currentScale;
            currentScale = target;
            // Scaling about the focus keeps the point between the fingers in place.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            fixTranslation();
            setImageMatrix(matrix);
            return true;
        }
    }
}
