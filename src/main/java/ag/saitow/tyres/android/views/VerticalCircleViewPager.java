/*
 * A vertical, centred LinearLayout used as a column of page dots. Each child is an ImageView, and
 * setActiveItem gives the one at the given index the active drawable and all the others the idle
 * one.
 */
package ag.saitow.tyres.android.views;

import ag.saitow.tyres.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

public class VerticalCircleViewPager extends LinearLayout {

    public final Context context;
    public int itemCount = 0;

    public VerticalCircleViewPager(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        this.context = _context;
        this.setOrientation(LinearLayout.VERTICAL);
        // The width of 68 is in raw pixels, because LayoutParams takes pixels; the height matches
        // the parent.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(68, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(llp);
        this.setGravity(android.view.Gravity.CENTER);
        this.setVerticalGravity(android.view.Gravity.CENTER);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setActiveItem(int _activeIndex) {
        for (int idx = 0; idx < getChildCount(); idx++) {
            // Every child must be an ImageView, or this cast throws ClassCastException.
            ImageView cntrl = (ImageView) getChildAt(idx);
            int res;

            // With three children, index 1 makes only the middle dot active; an index outside the
            // range leaves every dot idle.
            if (idx == _activeIndex) {
                res = R.drawable.pagi_active;
            } else {
                res = R.drawable.pagi_idle;
            }

            Resources r = getResources();
            cntrl.setBackground(ResourcesCompat.getDrawable(r, res, null));
        }
    }

}
