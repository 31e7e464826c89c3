package com.raldenia.common.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Pins a list's group headers; an adapter tells which of its rows are headers.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderNotifyer<T> {
        /**
         * Takes a view type rather than a position, so every row of a header type counts as a
         * header.
         */
        boolean isPinnedHeaderType(int viewType);

        T getPinnedHeaderInfo(int position);
    }
}
