/*
 * Lays out one child view for each adapter row in rows that run left to right and wrap at the
 * available width, and toggles the children's selected state on tap according to the check mode.
 * The adapter's data set observer rebuilds all children, which resets the selection. A child's
 * selected flag is the only selection state. Each tap toggles one flag and then reports the
 * positions of all selected children. onMeasure and onLayout use the same wrapping rule, so the
 * measured size matches the placement. Children need MarginLayoutParams, which the generate
 * methods supply.
 */
package com.raldenia.doctor.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.raldenia.doctor.ui.customer.phoneBook.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from a ListAdapter laid out in rows that wrap, each tag tapped on and off: none, one or
 * several at a time by the checked mode. The chosen tags are drawn selected, and every tap tells
 * the OnTagSelectListener all chosen positions.
 */
public class FlowTagLayout extends ViewGroup {
    /**
     * Check modes: NONE ignores taps, SINGLE keeps at most one tag chosen, and MULTI toggles each
     * tag on its own.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener onTagSelectListener;

    /**
     * Any change to the adapter's data rebuilds every tag and drops the selection.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagCheckMode) {
        this.tagCheckMode = tagCheckMode;
    }

    /** Multi selection is never capped here: the callers only turn the cap off. */
    public void setMulLimited(boolean mulLimited) {
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes stop rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadData();
    }

    /** One tag a row of the adapter, none chosen. */
    private void reloadData() {
        // Old views and their selection are discarded. getView gets no convertView, so every tag
        // is a new view.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured for each tag so its listener reports its own index. That index equals the
            // child index, because tags are added in adapter order.
            final int position = i;
            View tag = adapter.getView(i, null, this);
            tag.setSelected(false);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTap(position);
                }
            });
            addView(tag);
        }
    }

    private void onTagTap(int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        View tag = getChildAt(position);
        // In single mode, tapping an unselected tag clears the others first; tapping the chosen
        // tag just unselects it, which leaves none chosen.
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE && !tag.isSelected()) {
            clearAllOption();
        }
        // Example in multi mode: with tags 0 and 2 chosen, tapping 2 reports [0].
        tag.setSelected(!tag.isSelected());
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, getSelectList());
        }
    }

    /** Chooses the tags at these positions, without telling the listener. */
    public void setSelectList(List<Integer> positions) {
        for (int position : positions) {
            // Positions out of range are skipped. Existing choices stay, so this adds to the
            // selection rather than replacing it.
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
            }
        }
    }

    private List<Integer> getSelectList() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    /** Unchooses every tag, without telling the listener. */
    public void clearAllOption() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the width is bounded and the line already holds a tag, so a tag
            // wider than the line still gets a line to itself. With maxWidth 100 and tags 40, 40
            // and 30 wide, the third would make 110, so it starts line two; the width is 80.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line is counted after the loop, since inside it lines are added only on a wrap.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure, but against this view's laid-out width. x above the left
            // padding means the line already holds a tag.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The slot width includes both margins, and the child sits inside it, offset by its
            // left and top margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
