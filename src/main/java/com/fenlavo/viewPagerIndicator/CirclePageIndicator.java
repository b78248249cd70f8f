/*
 * Draws a row of dots, one per adapter page, sized from the view's height and centred across its
 * width. setViewPager registers this view as the pager's page listener and copies the pager's
 * current item. After that, onPageSelected updates currentPage and redraws. getCount reads the
 * adapter again on every draw, so notifyDataSetChanged only has to invalidate.
 */
package com.fenlavo.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fenlavo.R;

/**
 * One dot per page of the ViewPager, the current page's dot filled; follows the pager's page
 * changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.light_blue));
        strokePaint.setColor(ContextCompat.getColor(context, R.color.light_blue));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregisters from the previous pager, so that after a switch two pagers are not moving
        // the same indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public int getCount() {
        // Returns zero until a pager with an adapter is set, so onDraw draws nothing instead of
        // failing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // The radius is a quarter of the height and the step is two dot diameters. For example,
        // with height 20, width 200 and 3 pages: radius 5, step 20, left (200 - 40) / 2 = 80, so
        // the centres fall at 80, 100 and 120. With no pages the loop draws nothing.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float left = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, getHeight() / 2f, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
