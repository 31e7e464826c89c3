package com.raldenia.doctor.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * A TabLayout that tells when its tab strip scrolls, and selects a tab by index.
 */
public class ScrollableTabLayout extends TabLayout {

    /**
     * Gets the strip's scroll positions, new then old, as View.onScrollChanged passes them.
     */
    public interface TabScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private TabScrollListener tabScrollListener;

    public ScrollableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabScrollListener(TabScrollListener tabScrollListener) {
        this.tabScrollListener = tabScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super first, so TabLayout's own handling runs before the listener.
        super.onScrollChanged(l, t, oldl, oldt);
        if (tabScrollListener != null) {
            tabScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Selects the tab at index, as a tap on it does.
     */
    public void setCurrentTab(int index) {
        Tab tab = getTabAt(index);
        // An index out of range does nothing.
        if (tab != null) {
            tab.select();
        }
    }
}
