package com.raldenia.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenia.common.widget.ProgressWheel;
import com.raldenia.doctor.R;

import java.util.List;

/**
 * A list adapter that adds a "loading more" row at the end while the next page loads. Subclasses
 * give their rows through the *2 methods and getCount(); view types they use must differ from
 * Integer.MAX_VALUE, the footer's.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private boolean loading;
    private View emptyView;

    public abstract RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder2(RecyclerView.ViewHolder holder, int position);

    /** The rows, headers included, without the footer. */
    public abstract int getCount();

    public abstract void setData(List<T> data);

    public abstract void addData(List<T> data);

    public abstract void addData(int startOffset, List<T> data);

    public abstract void removeData(int startOffset, int lengthLimit);

    public int getItemViewType2(int position) {
        // getItemViewType only calls this for row positions; the footer branch here is a fallback.
        return position < getCount() ? 0 : TYPE_FOOTER;
    }

    /** Shown by SmartSwipeRefreshLayout in place of the list while getCount() is 0. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Shows or hides the footer row. */
    public void showLoading(boolean loading) {
        // Notifies only on a change, so repeated calls don't rebind the whole list.
        if (this.loading != loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // The footer adds one row past getCount() only while loading; subclasses size their rows
        // through getCount().
        return getCount() + (loading ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Rows below getCount() keep the subclass's type; anything past them is the footer.
        return position < getCount() ? getItemViewType2(position) : TYPE_FOOTER;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateViewHolder2(parent, viewType);
        }
        // Built in code, with no layout file. The match_parent width lets the gravity centre the
        // wheel and text.
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressWheel(parent.getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setText(R.string.http_loading);
        footer.addView(text);
        // ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (position < getCount()) {
            onBindViewHolder2(holder, position);
        }
    }
}
