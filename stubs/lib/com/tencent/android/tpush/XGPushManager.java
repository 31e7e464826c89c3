package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for Tencent XG push's XGPushManager (the push service can't be had here): registering
 * binds the device to an account ("*" unbinds it). No push server is reached; it reports success.
 */
public class XGPushManager {

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        // Answers at once on the calling thread, with the package name as data. The SDK answers
        // later with the device token.
        callback.onSuccess(context.getPackageName(), 0);
    }
}
