// Stand-in for com.pixelcan.inkpageindicator.InkPageIndicator (not served by any registry): a row
// of dots, one per page of a ViewPager, the current page's dot darker. No ink animation.
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows which page of the ViewPager given to setViewPager is on screen.
 */
public class InkPageIndicator extends View {
    private static final int PAGE_COLOR = 0xFFBDBDBD;
    private static final int CURRENT_PAGE_COLOR = 0xFF424242;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotDiameter;
    private final float gap;
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;

    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updatePageCount();
        }
    };

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attrs go only to View here, so dot size, gap and colours stay fixed, unlike the
        // library, which can read those from layout attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotDiameter = 8 * density;
        gap = 12 * density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(pagesObserver);
        }
        currentPage = pager.getCurrentItem();
        updatePageCount();
    }

    private void updatePageCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        pageCount = adapter != null ? adapter.getCount() : 0;
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageCount * dotDiameter + Math.max(0, pageCount - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotDiameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotDiameter / 2;
        float rowWidth = pageCount * dotDiameter + Math.max(0, pageCount - 1) * gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = 0; page < pageCount; page++) {
            paint.setColor(page == currentPage ? CURRENT_PAGE_COLOR : PAGE_COLOR);
            canvas.drawCircle(left + radius + page * (dotDiameter + gap), centerY, radius, paint);
        }
    }
}
