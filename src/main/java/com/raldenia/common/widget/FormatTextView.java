package com.raldenia.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows values through a pattern: the text the layout gives it (e.g. "%s㎡"),
 * until setFormatText replaces it. A pattern without "%" shows the value as it is.
 */
public class FormatTextView extends AppCompatTextView {
    private String format;
    private final List<View.OnClickListener> clickListeners = new ArrayList<>();

    public FormatTextView(Context context) {
        this(context, null);
    }

    public FormatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text from the layout becomes the pattern.
        format = getText().toString();
    }

    public void setTextValue(String value) {
        // Any "%" makes the text a format pattern, so a literal percent sign must be written as
        // %%. With "%s㎡", the value "120" shows as "120㎡".
        setText(format.contains("%") ? String.format(format, value) : value);
    }

    public void setFormatText(int formatResId) {
        // Affects only later setTextValue calls. The text already shown keeps the old pattern.
        format = getContext().getString(formatResId);
    }

    /**
     * Adds a click listener beside those already added; all run, in the order added.
     */
    public void addOnClickListener(View.OnClickListener listener) {
        clickListeners.add(listener);
        // Each call replaces the view's single listener with one that runs the whole list. A later
        // setOnClickListener call would drop them all.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Iterates over a copy, so a listener may add another listener during a click
                // without a ConcurrentModificationException.
                for (View.OnClickListener l : new ArrayList<>(clickListeners)) {
                    l.onClick(v);
                }
            }
        });
    }
}
