/*
 * An image view that sizes itself from its drawable's intrinsic size, using a fixedDimension of
 * "width" or "height" read from styled attributes. In the height branch, width comes from the
 * width spec, and height is imageWidth × that width ÷ imageHeight. For example, a 200×100 drawable
 * with a width spec of 300 measures 300×600. The width branch does the same with the height spec.
 */
package ag.saitow.tyres.android.views;

import androidx.appcompat.widget.AppCompatImageView;

import ag.saitow.tyres.android.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class AspectRatioImageView extends AppCompatImageView {

    public String fixedDimension;

    public AspectRatioImageView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);

        TypedArray arra = getContext().obtainStyledAttributes(_attrs, R.styleable.Theme);

        String tmpFixedDimension = arra.getString(0);
        if (tmpFixedDimension != null && tmpFixedDimension.length() > 0) {
            if (tmpFixedDimension.equals("width") || tmpFixedDimension.equals("height")) {
                fixedDimension = tmpFixedDimension;
            } else {
                // Values other than the two words are stored as an empty string, which matches
                // neither branch in onMeasure.
                fixedDimension = "";
            }
        }
    }

    @Override
    public final void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
        int imageWidth = getDrawable().getIntrinsicWidth();
        int imageHeight = getDrawable().getIntrinsicHeight();
        int measuredWidth = 0, measuredHeight = 0;

        // A drawable with no intrinsic height is treated as height 1, so the division below cannot
        // divide by zero.
        if (imageHeight == 0) imageHeight = 1;

        if (fixedDimension.equals("height")) {
            int maxHeight = View.MeasureSpec.getSize(_widthMeasureSpec);
            measuredWidth = maxHeight;
            measuredHeight = imageWidth * maxHeight / imageHeight;
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else if (fixedDimension.equals("width")) {
            int maxWidth = View.MeasureSpec.getSize(_heightMeasureSpec);
            measuredWidth = imageWidth * maxWidth / imageHeight;
            measuredHeight = maxWidth;
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

}
