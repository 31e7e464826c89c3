/*
 * Keeps the text left-aligned and shifts the whole drawing right by half the unused width, so the
 * left drawable and its text sit centred as one block.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A text view whose left drawable and text stand together in its middle.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float bodyWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // For example, with width 300, no padding, text 100, icon 24 and drawable padding 6:
            // the body is 130, the free space 170 and the shift 85. When the body is wider than
            // the room, there is no shift.
            canvas.translate(Math.max(0, free / 2), 0);
        }
        super.onDraw(canvas);
    }
}
