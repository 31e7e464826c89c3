/*
 * Stacks three layers in one frame, with later ones drawn over earlier ones: a SwipeRefreshLayout
 * holding the RecyclerView, a holder for the adapter's empty view, and a LoadingView. Pulling down
 * calls the listener's onRefresh; scrolling down to the end calls onLoadMore through loadMore,
 * which sets the loadingMore flag first. The caller reports progress back with showLoading and
 * setError, and finally hideLoading, which clears every loading state and recomputes the empty
 * view. isEmpty drives each choice between the full-page layers and the lighter spinner or toast.
 */
package com.raldenia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.raldenia.common.adapter.LoadMoreAdapter;

/**
 * A list with pull-to-refresh and load-more at its end. It shows the adapter's empty view while
 * the adapter has no rows, a wheel while the first page loads into an empty list, and a failure
 * as a page with a retry button (or a toast when rows are shown). Rows are divided by
 * android:divider (a colour) and android:dividerHeight.
 */
public class SmartSwipeRefreshLayout extends FrameLayout {

    public enum Mode { DISABLED, REFRESH, LOAD_MORE, BOTH }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyLayout;
    private final LoadingView loadingView;
    private final FlexibleDividerDecoration.Builder<?> itemDecoration;
    private Mode mode = Mode.BOTH;
    private boolean loadingMore;
    private RecyclerView.Adapter adapter;
    private OnLoadingListener onLoadingListener;

    public SmartSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemDecoration = new FlexibleDividerDecoration.Builder<>(context);
        // Only a colour divider lends its colour; any other drawable keeps the builder's default
        // colour, and a missing height gives 1 pixel.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.divider, android.R.attr.dividerHeight});
        Drawable divider = a.getDrawable(0);
        if (divider instanceof ColorDrawable) {
            itemDecoration.color(((ColorDrawable) divider).getColor());
        }
        itemDecoration.size(a.getDimensionPixelSize(1, 1));
        a.recycle();

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new FrameLayout(context);
        emptyLayout.setVisibility(GONE);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new LoadingView(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onLoadingListener != null) {
                    onLoadingListener.onRefresh();
                } else {
                    // With no listener the spinner stops at once; otherwise it keeps turning until
                    // the caller ends it.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // A dy above 0 is a downward scroll, and canScrollVertically(1) returning false
                // means the list can go no further down, so the end has been reached.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void initWithLinearLayout() {
        // The list lays out no rows until it has a layout manager, so call this method or set one
        // through getRecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The divider between rows; set it up before setAdapter, which adds it to the list. */
    public FlexibleDividerDecoration.Builder<?> getItemDecoration() {
        return itemDecoration;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter == null) {
            // The divider is built only for the first adapter, so it is added once; changes to the
            // builder after that don't reach the list.
            recyclerView.addItemDecoration(itemDecoration.build());
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        emptyLayout.removeAllViews();
        // Only a LoadMoreAdapter supplies an empty view; for any other adapter the holder stays
        // empty, and updateEmptyView never shows it.
        if (adapter instanceof LoadMoreAdapter && ((LoadMoreAdapter) adapter).getEmptyView() != null) {
            emptyLayout.addView(((LoadMoreAdapter) adapter).getEmptyView());
        }
        // Inserts, removals and full changes make it check emptiness again; the final call sets
        // the state for the adapter's current rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        updateEmptyView();
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Enables the pull gesture for REFRESH and BOTH, while loadMore checks for LOAD_MORE and
        // BOTH, so DISABLED turns off both.
        swipeRefreshLayout.setEnabled(mode == Mode.REFRESH || mode == Mode.BOTH);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    public void setOnTryLoadListener(OnTryLoadListener listener) {
        loadingView.setOnTryLoadListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * A first page is loading: a wheel over an empty list, else the pull-down spinner, unless a
     * next page is loading already.
     */
    public void showLoading() {
        // A running next-page load takes priority, and no first-page indicator is shown over it.
        if (loadingMore) {
            return;
        }
        if (isEmpty()) {
            loadingView.showLoading();
            loadingView.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /** Ends every loading state. */
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        // The loading layer is hidden before updateEmptyView runs, because updateEmptyView never
        // shows the empty view while that layer is visible.
        loadingView.setVisibility(GONE);
        setLoadingMore(false);
        updateEmptyView();
    }

    /** Shows or hides the adapter's "loading more" row. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).showLoading(loadingMore);
        }
    }

    /**
     * Shows a failed load: a page with the message and a retry button over an empty list, else a
     * toast. Returns true when the page is shown.
     */
    public boolean setError(String message) {
        // The error page stays until showLoading or hideLoading replaces it; a false return tells
        // the caller that only a toast was shown.
        if (isEmpty()) {
            emptyLayout.setVisibility(GONE);
            loadingView.showError(message);
            loadingView.setVisibility(VISIBLE);
            return true;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        return false;
    }

    private void loadMore() {
        if ((mode == Mode.LOAD_MORE || mode == Mode.BOTH) && !loadingMore && !swipeRefreshLayout.isRefreshing()
                && onLoadingListener != null && !isEmpty()) {
            // The flag is set before the listener runs, so further scroll events at the end don't
            // request the same page twice; hideLoading or setLoadingMore(false) clears it.
            setLoadingMore(true);
            onLoadingListener.onLoadMore();
        }
    }

    private boolean isEmpty() {
        if (adapter == null) {
            return true;
        }
        // A LoadMoreAdapter is judged by getCount, not getItemCount; a missing adapter counts as
        // empty.
        return adapter instanceof LoadMoreAdapter ? ((LoadMoreAdapter) adapter).getCount() == 0 : adapter.getItemCount() == 0;
    }

    private void updateEmptyView() {
        // Shown only for an empty list that has an empty view, while no loading or error page
        // covers it.
        emptyLayout.setVisibility(isEmpty() && emptyLayout.getChildCount() > 0 && loadingView.getVisibility() != VISIBLE
                ? VISIBLE : GONE);
    }
}
