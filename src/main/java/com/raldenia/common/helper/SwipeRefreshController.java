package com.raldenia.common.helper;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.adapter.LoadMoreAdapter;
import com.raldenia.common.api.ApiV2;
import com.raldenia.common.bean.ListBean;
import com.raldenia.common.widget.OnLoadingListener;
import com.raldenia.common.widget.OnTryLoadListener;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Pages an api's list into a SmartSwipeRefreshLayout and its adapter: the first page replaces the
 * rows, each next page adds its rows, and load-more stops at the last page. Always subclassed
 * (with {} at least), so that its type argument names the list bean the answers are read into.
 */
public abstract class SwipeRefreshController<T extends ListBean> implements OnLoadingListener, OnTryLoadListener {
    private final Context context;
    /**
     * The controller doesn't keep the layout alive; every use checks that it's still there.
     */
    private final WeakReference<SmartSwipeRefreshLayout> layoutRef;
    private final ApiV2 api;
    private final LoadMoreAdapter adapter;
    private final Type type;
    private int page;
    private int totalPage;
    /** Counts the requests sent; only the answer to the latest one is shown. */
    private int requests;

    public SwipeRefreshController(Context context, SmartSwipeRefreshLayout layout, ApiV2 api, LoadMoreAdapter adapter) {
        this.context = context;
        this.layoutRef = new WeakReference<>(layout);
        this.api = api;
        this.adapter = adapter;
        // This reads T from the subclass's declaration, so the subclass must name a concrete bean
        // type.
        this.type = BeanRequest.typeArgument(getClass(), SwipeRefreshController.class);
        layout.setOnLoadingListener(this);
        layout.setOnTryLoadListener(this);
    }

    public void loadFirstPage() {
        SmartSwipeRefreshLayout layout = layoutRef.get();
        if (layout != null) {
            layout.showLoading();
        }
        load(1);
    }

    public void loadNextPage() {
        // On the last page, only the load-more spinner is stopped.
        if (page >= totalPage) {
            SmartSwipeRefreshLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setLoadingMore(false);
            }
        } else {
            load(page + 1);
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void onTryRefresh() {
        loadFirstPage();
    }

    @Override
    public void onTryLoadMore() {
        loadNextPage();
    }

    /**
     * Sees each page first; true means it has shown the page itself, false leaves it to the
     * controller (set on the first page, added on the next ones).
     */
    public boolean onSuccessResponse(T response) {
        return false;
    }

    private void load(final int requestedPage) {
        // Every older request still in flight is now stale; its answer and error are dropped.
        final int request = ++requests;
        // The api object is shared, so its page is set right before each send.
        api.setPage(requestedPage);
        HttpClient.newInstance(context).request(api, type, new BeanRequest.SuccessListener<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(T response) {
                // a later request (another keyword, a refresh) has replaced this one
                if (request != requests) {
                    return;
                }
                // The page advances only on success, so a failed next page is retried with the
                // same number.
                page = requestedPage;
                totalPage = response.getTotalPage();
                if (!onSuccessResponse(response)) {
                    List list = response.getDataList();
                    if (list != null) {
                        // Page 1 replaces the rows, so a refresh drops the old list.
                        if (page > 1) {
                            adapter.addData(list);
                        } else {
                            adapter.setData(list);
                        }
                    }
                }
                // Runs even when onSuccessResponse showed the page itself.
                adapter.notifyDataSetChanged();
                SmartSwipeRefreshLayout layout = layoutRef.get();
                if (layout != null) {
                    layout.hideLoading();
                    // REFRESH alone hides load-more once the last page is shown; BOTH keeps it.
                    layout.setMode(page >= totalPage ? SmartSwipeRefreshLayout.Mode.REFRESH
                            : SmartSwipeRefreshLayout.Mode.BOTH);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (request != requests) {
                    return;
                }
                SmartSwipeRefreshLayout layout = layoutRef.get();
                if (layout != null) {
                    layout.hideLoading();
                    // The layout shows its error state with humanError's message.
                    layout.setError(HttpClient.humanError(context, error).getMessage());
                }
            }
        });
    }
}
