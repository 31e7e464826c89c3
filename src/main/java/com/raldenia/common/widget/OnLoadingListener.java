package com.raldenia.common.widget;

/**
 * Told by SmartSwipeRefreshLayout when the list is pulled down or scrolled to its end.
 */
public interface OnLoadingListener {
    void onRefresh();

    /**
     * SmartSwipeRefreshLayout marks load-more as running before calling this. No further call
     * comes until hideLoading or setLoadingMore(false) clears that mark.
     */
    void onLoadMore();
}
