package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.github.vipulasri.timelineview.TimelineView (not served by a registry): the
 * marker of one timeline row, with a line above it to the row's top and one below it to the
 * row's bottom. Only the members the app calls.
 */
public class TimelineView extends View {

    /** Row types: a middle row, the first, the last, and the only row of a timeline. */
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private Drawable startLine;
    private Drawable endLine;
    private int markerSize;
    private int lineType = NORMAL;

    /**
     * The library takes the marker, its size and the lines from layout attributes. Here attrs are
     * ignored, and nothing is drawn until the setters are called.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    /** The type of the row at position in a timeline of totalSize rows. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    /** The first row draws no line above its marker, the last none below, the only row neither. */
    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        requestLayout();
        invalidate();
    }

    public void setStartLine(Drawable startLine) {
        this.startLine = startLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        this.endLine = endLine;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = markerSize + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int half = markerSize / 2;
        int top = (getHeight() - markerSize) / 2;
        int lineHalf = Math.max(1, markerSize / 8);
        if (startLine != null && lineType != BEGIN && lineType != ONLYONE) {
            startLine.setBounds(centerX - lineHalf, 0, centerX + lineHalf, top);
            startLine.draw(canvas);
        }
        if (endLine != null && lineType != END && lineType != ONLYONE) {
            endLine.setBounds(centerX - lineHalf, top + markerSize, centerX + lineHalf, getHeight());
            endLine.draw(canvas);
        }
        if (marker != null) {
            marker.setBounds(centerX - half, top, centerX + half, top + markerSize);
            marker.draw(canvas);
        }
    }
}
