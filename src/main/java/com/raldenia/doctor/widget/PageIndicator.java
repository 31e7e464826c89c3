package com.raldenia.doctor.widget;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator shows a visual indicator of the pages of a ViewPager
 * and the currently visible one.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * @param view            the pager to attach the indicator to
     * @param initialPosition initial position to select
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * @param view the pager to attach the indicator to
     */
    void setViewPager(ViewPager view);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * @param item the item to select
     */
    void setCurrentItem(int item);

    /**
     * Refreshes the indicator after the pager's pages change.
     */
    public void notifyDataSetChanged();

    /**
     * <p>Set a page change listener which will receive forwarded events.</p>
     *
     * @param listener the receiver of forwarded events
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
