/*
 * An image view that runs the normal measure pass, then sets its height to the measured width, so
 * its size follows the width whatever the drawable's proportions.
 */
package ag.saitow.tyres.android.views;

import androidx.appcompat.widget.AppCompatImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square image view.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    @Override
    public final void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
        super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

}
