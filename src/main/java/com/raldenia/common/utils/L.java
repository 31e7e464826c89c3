/*
 * Wraps android.util.Log so each call ends in a tag-taking method that checks the shared debug
 * flag first, using the default tag when none is given.
 */
package com.raldenia.common.utils;

import android.util.Log;

/**
 * The app's log: writes to the system log only while debug is on.
 */
public final class L {
    private static final String TAG = "Raldenia";
    /**
     * Static and false until set, so nothing is logged by default.
     */
    public static boolean debug;

    private L() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(Throwable t) {
        e(TAG, t);
    }

    public static void e(String tag, String msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        // The null message shows as "null" before the stack trace.
        e(tag, null, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (debug) Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * Works whatever debug is.
     */
    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
