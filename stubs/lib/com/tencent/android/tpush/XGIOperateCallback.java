package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's XGIOperateCallback: the outcome of a registration.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
