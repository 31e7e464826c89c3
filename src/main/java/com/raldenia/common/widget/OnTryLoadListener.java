package com.raldenia.common.widget;

/**
 * Told when the user asks to try a failed load again.
 */
public interface OnTryLoadListener {
    void onTryRefresh();

    /**
     * LoadingView's retry button calls only onTryRefresh.
     */
    void onTryLoadMore();
}
