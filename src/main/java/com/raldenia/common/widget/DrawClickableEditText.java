/*
 * Turns a touch released over one of the compound drawables into a callback that names the side
 * that was hit, and leaves every other touch to normal editing. The hit zone for each side is the
 * drawable's width or height, measured inward from that side's padding edge.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text that reports taps on its compound drawables (e.g. a search icon on the right).
 */
public class DrawClickableEditText extends AppCompatEditText {

    public enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    public interface DrawableClickListener {
        void onClick(DrawClickableEditText view, DrawablePosition target);
    }

    private DrawableClickListener drawableClickListener;

    public DrawClickableEditText(Context context) {
        super(context);
    }

    public DrawClickableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawClickableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or for any action other than a release, the event goes straight to
        // the superclass.
        if (drawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition target = touchedDrawable(event.getX(), event.getY());
            if (target != null) {
                drawableClickListener.onClick(this, target);
                // A hit consumes the release, so the superclass never sees it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private DrawablePosition touchedDrawable(float x, float y) {
        Drawable[] drawables = getCompoundDrawables();
        // Sides are tested in the order right, left, top, bottom, and the first hit wins, so a
        // corner inside both the right and the top zone reports RIGHT. getCompoundDrawables orders
        // its slots left, top, right, bottom.
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return DrawablePosition.RIGHT;
        }
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return DrawablePosition.LEFT;
        }
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return DrawablePosition.BOTTOM;
        }
        return null;
    }
}
