package com.raldenia.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a ScrollView: measured to the height of all its rows, so the ScrollView scrolls it.
 */
public class ScrollViewWithListView extends WrapHeightListView {

    /**
     * The measuring all comes from WrapHeightListView.
     */
    public ScrollViewWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
