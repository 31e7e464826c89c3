/*
 * Draws one circle for each real page of a ViewPager, fills the current one, and passes page
 * events on to an optional listener. It registers itself as the pager's page change listener.
 * onPageSelected records the position, and onDraw reduces it modulo the count, so a wrapping pager
 * with a huge page count still lights the right circle. When auto scroll is on, a Runnable that
 * reposts itself moves the pager on one page every four seconds; it starts on attach and is
 * removed on detach.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.AdAdapter;

/**
 * Row of circles under the ad pager, the current page's filled. The ad pager counts
 * Integer.MAX_VALUE-1 pages to wrap round, so the circles follow the ads' real count
 * (AdAdapter.getListCount) and the page modulo that count. With auto scroll on, the pager moves on
 * a page every few seconds while this view is attached.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long AUTO_SCROLL_DELAY = 4000;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private boolean autoScroll;

    /**
     * Reposts itself on every run, so one post keeps it going until removeCallbacks. With one page
     * or none it only waits.
     */
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && getPageCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = getResources().getDimension(R.dimen.indicator_radius);
        pagePaint.setColor(ContextCompat.getColor(context, R.color.indicator_page));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.indicator_fill));
    }

    /**
     * Uses AdAdapter's list count rather than getCount, so the circles match the ads and not the
     * wrapped page total. Without a pager or adapter it returns 0, which draws no circles.
     */
    private int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof AdAdapter ? ((AdAdapter) adapter).getListCount() : adapter.getCount();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Listeners are swapped only when the pager changes, so calling again with the same pager
        // doesn't register this view twice.
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = view;
            viewPager.addOnPageChangeListener(this);
        }
        // The view must not be null. requestLayout follows because the measured width depends on
        // the page count.
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs setViewPager first. Records the item here as well as through onPageSelected.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts or stops moving the pager on by itself.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Any pending post is removed first, so turning auto scroll on twice never schedules two
        // runners. It posts only with a window token; before attachment, onAttachedToWindow starts
        // it.
        removeCallbacks(scroller);
        if (autoScroll && getWindowToken() != null) {
            postDelayed(scroller, AUTO_SCROLL_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the scroller if auto scroll was turned on before the view was attached.
        setAutoScroll(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posts so a detached indicator doesn't keep turning the pager.
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each circle takes a slot 4 radii wide: with radius 5 and 3 pages the content is 60
        // pixels wide and 11 tall, the diameter plus one.
        int width = (int) (getPaddingLeft() + getPaddingRight() + getPageCount() * radius * 4);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float gap = radius * 4;
        // Centres the row of slots: with width 100, gap 20 and 3 circles, left = (100 - 60) / 2 +
        // 10 = 30, so the centres fall at 30, 50 and 70.
        float left = (getWidth() - gap * count) / 2 + gap / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // The modulo maps a wrapped page number onto its circle: page 7 with 3 ads fills
            // circle 1.
            canvas.drawCircle(left + i * gap, cy, radius, i == currentPage % count ? fillPaint : pagePaint);
        }
    }
}
