/*
 * Measures a RecyclerView at the full height of its content and turns off its nested scrolling, so
 * the scrolling parent moves the whole list and every item is shown.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list as tall as all its items, for use inside scrolling parents.
 */
public class WrapHeightRecyclerView extends RecyclerView {

    public WrapHeightRecyclerView(Context context) {
        this(context, null);
    }

    public WrapHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the bound within the spec's size bits, and an AT_MOST bound this large
        // lets the list grow to fit all its items.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
