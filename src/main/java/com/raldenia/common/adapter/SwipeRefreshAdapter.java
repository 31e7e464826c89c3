/*
 * Keeps the rows in a list the adapter owns: setData copies, addData inserts at an offset (the end
 * by default), and removeData cuts out a clamped range. None of these calls notifies the
 * RecyclerView.
 */
package com.raldenia.common.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A LoadMoreAdapter over a list of T; setData replaces the rows, addData appends a page.
 */
public abstract class SwipeRefreshAdapter<T> extends LoadMoreAdapter<T> {
    protected Context context;
    protected List<T> data;

    public SwipeRefreshAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List<T> data) {
        // The copy lets later inserts and removals work even when the caller passed a fixed-size
        // list, and leaves the caller's list untouched.
        this.data = data == null ? null : new ArrayList<>(data);
    }

    @Override
    public void addData(List<T> data) {
        addData(this.data == null ? 0 : this.data.size(), data);
    }

    @Override
    public void addData(int startOffset, List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (data != null) {
            // startOffset must lie in 0..size; with 10 rows, an offset of 10 appends.
            this.data.addAll(startOffset, data);
        }
    }

    @Override
    public void removeData(int startOffset, int lengthLimit) {
        if (data != null) {
            // The end is clamped to the size: with 12 rows, removeData(10, 5) clears rows 10 and
            // 11.
            data.subList(startOffset, Math.min(startOffset + lengthLimit, data.size())).clear();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    /** The row at a position, or null past the end. */
    public T getItem(int position) {
        return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
    }
}
