/*
 * Replaces the toolbar's own title with a single-line TextView that it adds as a centred child on
 * the first setTitle; getTitle reads that view back.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A toolbar whose title stands centred; getTitle returns that title.
 */
public class CenterTitleToolbar extends Toolbar {
    private TextView titleView;

    public CenterTitleToolbar(Context context) {
        this(context, null);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView titleView() {
        // Created lazily, so a toolbar that never gets a title never gains the extra child.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(0xff333333);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so the toolbar's built-in title stays unused and never competes
        // with the centred one.
        titleView().setText(title);
    }

    @Override
    public CharSequence getTitle() {
        // Returns null before the first setTitle instead of creating the view.
        return titleView == null ? null : titleView.getText();
    }
}
