package com.belronia.sdk.ipano2.manager;

/**
 * The shared thread pools of the scan flow.
 */
public class ThreadManager {

    private static ThreadPoolProxy mLongPool;

    /**
     * The pool for long work (the socket exchange, the Wi-Fi polls, the six-face cut), one for the
     * whole process.
     */
    public static synchronized ThreadPoolProxy getLongRunPool() {
        // The method is synchronized, so callers racing on first use still get the same pool.
        if (mLongPool == null) {
            mLongPool = new ThreadPoolProxy(3, 3, 5000L);
        }
        return mLongPool;
    }
}
