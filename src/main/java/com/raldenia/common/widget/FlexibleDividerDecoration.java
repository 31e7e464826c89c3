/*
 * Reserves space after each list row and paints a solid rectangle of one colour into it, below the
 * row when horizontal and to its right when the vertical flag is set. getItemOffsets and onDraw
 * use the same hidden test, so a row whose divider is hidden gets neither space nor paint. The
 * Builder holds the colour, size and provider, and its build makes the horizontal form. Its
 * self-typed setters let a subclass builder keep chaining its own methods.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour after each row of a list (below it; beside it for VerticalDividerItemDecoration),
 * which a VisibilityProvider may hide row by row.
 */
public class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final Paint paint = new Paint();
    private final int size;
    private final VisibilityProvider visibilityProvider;
    private final boolean vertical;

    protected FlexibleDividerDecoration(Builder<?> builder, boolean vertical) {
        paint.setColor(builder.color);
        this.size = builder.size;
        this.visibilityProvider = builder.visibilityProvider;
        this.vertical = vertical;
    }

    private boolean hidden(int position, RecyclerView parent) {
        // A row with no adapter position, such as one being removed, counts as hidden; otherwise
        // the provider decides, when one is set.
        return position == RecyclerView.NO_POSITION
                || visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hidden(parent.getChildAdapterPosition(view), parent)) {
            // A hidden row gets zero offsets, so no gap is left where no line is drawn.
            outRect.set(0, 0, 0, 0);
        } else if (vertical) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hidden(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // The vertical line sits past the row's right margin and spans the row's own
                // height.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                // The horizontal line sits below the row's bottom margin, is size pixels tall, and
                // spans the list's width inside its padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context context;
        /**
         * These defaults apply when no setter is called: this colour and a 1-pixel size.
         */
        private int color = 0xffe5e5e5;
        private int size = 1;
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeResId) {
            // Resolves a dimension resource to whole pixels before storing it as the size.
            return size(context.getResources().getDimensionPixelSize(sizeResId));
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }

        public FlexibleDividerDecoration build() {
            return new FlexibleDividerDecoration(this, false);
        }
    }
}
