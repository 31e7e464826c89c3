package com.belronia.sdk.ipano2.utils;

import android.util.Log;

/**
 * Debug log of the camera code.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        // Always forwards; nothing here drops messages by build type.
        Log.d(tag, msg);
    }
}
