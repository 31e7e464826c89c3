/*
 * Turns a comma-separated string into a horizontal row of chips, one TextView inflated from a
 * layout for each label that isn't blank.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenia.doctor.R;

/**
 * One row of a project's labels, a chip each.
 */
public class SingleHouseLabelView extends LinearLayout {

    public SingleHouseLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the comma separated labels; null or empty shows none.
     */
    public void setLables(String labels) {
        // Old chips are removed first, so each call replaces the row. " a, ,b" gives two chips,
        // "a" and "b".
        removeAllViews();
        if (TextUtils.isEmpty(labels)) {
            return;
        }
        for (String label : labels.split(",")) {
            if (label.trim().length() > 0) {
                // Inflated against this parent without attaching, so the chip gets this layout's
                // params, and addView then adds it once.
                TextView chip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.house_label_item, this, false);
                chip.setText(label.trim());
                addView(chip);
            }
        }
    }
}
