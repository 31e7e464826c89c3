/*
 * Shows a 20 dp clear icon in the right compound-drawable slot only while the field has focus and
 * text. It checks this again after every text change and focus change, and empties the field when
 * a tap is released over the icon. The other compound drawables stay as they were set.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.raldenia.common.utils.UIBaseUtils;

/**
 * An edit text that shows a clear icon on its right while it has focus and text; tapping the icon
 * empties it.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = UIBaseUtils.dip2px(getContext(), 20);
        // setCompoundDrawables draws each drawable at its own bounds, so the icon needs its bounds
        // before it is used.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Guards calls that arrive before init has loaded the icon.
        if (clearDrawable == null) return;
        Drawable[] drawables = getCompoundDrawables();
        // Rebuilds the four slots, keeping left, top and bottom; the right slot gets the icon or
        // null.
        setCompoundDrawables(drawables[0], drawables[1], hasFocus() && length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the icon's left edge to the view's right edge: at width 300,
        // right padding 10 and icon width 40, any x from 250 counts. The identity check on the
        // right slot ignores taps while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            // Consuming the release keeps the superclass from handling it, and the emptied text
            // then hides the icon through the watcher.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
