package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for Tencent XG push's XGPushManager (not served by Maven): there is no push service
 * here, so a registration of the device under an account is answered as done.
 */
public class XGPushManager {

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onSuccess(account, 0);
        }
    }
}
