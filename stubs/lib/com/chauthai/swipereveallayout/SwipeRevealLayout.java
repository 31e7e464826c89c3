/*
 * Lays out its first child against its right edge and its second child over it at offset mainLeft,
 * which ViewDragHelper keeps between minus the first child's measured width and zero. On release
 * the row opens if flung left past minFlingVelocity, or if not flung right past it and more than
 * half open: with a 200 px menu released at −120 and no speed, it opens. Opening and closing
 * either jump directly or animate through computeScroll, and each settle reports the state to the
 * listener. A relayout while idle and opened puts the main view back fully open.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (not served by a registry): a row
 * of two children, the first a menu lying at the right edge, the second the main view on top of
 * it. Dragging the main view to the left reveals the menu; on release it settles open or closed
 * (ViewDragHelper does the dragging). Only the members the app calls.
 */
public class SwipeRevealLayout extends ViewGroup {

    /** Told when the row has settled open or closed (ViewBinderHelper keeps the state by id). */
    interface OnStateChangeListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private View secondaryView;
    private View mainView;
    private int mainLeft;
    private boolean opened;
    private boolean lockDrag;
    private int minFlingVelocity = 300;
    private OnStateChangeListener stateChangeListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView && !lockDrag;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mainLeft = left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open = xvel < -minFlingVelocity || (xvel <= minFlingVelocity && mainLeft < -menuWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, 0);
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    setOpened(mainLeft != 0);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
    }

    private int menuWidth() {
        return secondaryView == null ? 0 : secondaryView.getMeasuredWidth();
    }

    public void open(boolean animation) {
        moveTo(-menuWidth(), animation);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    private void moveTo(int left, boolean animation) {
        if (animation && mainView.getWidth() > 0 && dragHelper.smoothSlideViewTo(mainView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            mainView.offsetLeftAndRight(left - mainView.getLeft());
            mainLeft = left;
            setOpened(left != 0);
            requestLayout();
        }
    }

    private void setOpened(boolean opened) {
        this.opened = opened;
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(this, opened);
        }
    }

    /** The speed in px/s past which a released row flies open or shut whatever its position. */
    public void setMinFlingVelocity(int velocity) {
        minFlingVelocity = velocity;
    }

    /** A locked row neither drags nor shows its menu. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock) {
            close(false);
        }
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (secondaryView != null) {
            secondaryView.layout(width - secondaryView.getMeasuredWidth(), 0, width, height);
        }
        if (mainView != null) {
            if (opened && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                mainLeft = -menuWidth();
            }
            mainView.layout(mainLeft, 0, mainLeft + width, height);
        }
    }
}
