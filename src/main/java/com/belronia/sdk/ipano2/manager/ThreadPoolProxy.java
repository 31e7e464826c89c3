package com.belronia.sdk.ipano2.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool made on first use. shutdown lets running tasks end; the next execute makes a new
 * pool, so a scan after a failed one still runs.
 */
public class ThreadPoolProxy {

    private ThreadPoolExecutor mPool;
    private int mCorePoolSize;
    private int mMaximumPoolSize;
    private long mKeepAliveTime;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        mCorePoolSize = corePoolSize;
        mMaximumPoolSize = maximumPoolSize;
        mKeepAliveTime = keepAliveTime;
    }

    public synchronized void execute(Runnable run) {
        if (mPool == null || mPool.isShutdown()) {
            // Core and maximum sizes are equal and the queue is unbounded, so at most that many
            // threads run and further tasks wait instead of being refused. The keep-alive, in
            // milliseconds, only touches threads above the core size, so these threads stay.
            mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }
        mPool.execute(run);
    }

    public synchronized void shutdown() {
        if (mPool != null) {
            // Queued and running tasks still finish. This pool takes no new ones, so the next
            // execute builds a fresh pool.
            mPool.shutdown();
        }
    }
}
