/*
 * A process-wide singleton that gives callers two ways to run work off their own thread: a lazily
 * built thread pool and a Handler bound to a dedicated HandlerThread. The HandlerThread is started
 * once in the constructor, so Runnables passed to post run one at a time, in order, on that
 * thread. A caller can install its own pool with setExecutor. The previous pool is then retired by
 * a task on the new pool, which waits until the old pool is idle and then shuts it down.
 */
package com.bytedance.sdk.openadsdk.executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 全局单例线程池
 */
public final class ThreadManager {

    /**
     * volatile so that a pool installed by getExecutor or setExecutor on one thread is seen by the
     * others.
     */
    private volatile ThreadPoolExecutor executor = null;
    private final Handler handler;
    private static volatile ThreadManager instance;

    private ThreadManager() {
        // The thread must be started before its Looper is requested. The Handler is bound to that
        // Looper, so all posted work runs on this one thread.
        HandlerThread handlerThread = new HandlerThread(NativeDecoder.decodeString(new byte[]{}, 148));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static ThreadManager getInstance() {
        // Double-checked locking: the volatile instance means a thread that skips the lock still
        // sees a fully built object.
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            // Three core threads, no upper bound, and a SynchronousQueue that stores nothing, so
            // each task goes to an idle thread or starts a new one. Idle threads end after 1000
            // ms, and allowCoreThreadTimeOut lets the core threads end too.
            ThreadPoolExecutor tmpExecutor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 1000L, TimeUnit.MILLISECONDS, new SynchronousQueue<>());
            tmpExecutor.allowCoreThreadTimeOut(true);
            this.executor = tmpExecutor;
        }
        return executor;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable r) {
        if (r != null) {
            try {
                // Any Throwable from posting is logged and dropped, so the caller never sees it; a
                // null Runnable is ignored.
                handler.post(r);
            } catch (Throwable e) {
                DebugLog.logError(e);
            }
        }
    }

    /**
     * 设置自定义线程池；若已有旧线程池，则在新线程池中等待旧线程池空闲后将其关闭。
     */
    public void setExecutor(ThreadPoolExecutor executor) {
        // A null pool is ignored and the current one stays.
        if (executor != null) {
            if (this.executor != null) {
                DebugLog.log(NativeDecoder.decodeString(new byte[]{}, 94), NativeDecoder.decodeString(new byte[]{}, 85));
                // The drain task runs on the new pool, and the swap below happens right away, so
                // the old pool keeps finishing its own tasks in the background.
                shutdownAfterDrain(executor, this.executor);
            }
            this.executor = executor;
        }
    }

    /**
     * 在给定线程池中等待旧线程池的任务执行完毕，然后关闭旧线程池
     */
    private void shutdownAfterDrain(ExecutorService toolExecutor, final ThreadPoolExecutor oldExecutor) {
        toolExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        if (oldExecutor != null) {
                            try {
                                // 缩短空闲线程存活时间，让旧线程池的线程尽快回收
                                oldExecutor.setKeepAliveTime(1, TimeUnit.MILLISECONDS);
                                oldExecutor.allowCoreThreadTimeOut(true);

                                // Polls every 100 ms until the old pool's queue is empty and no
                                // thread is active; an interrupt only cuts one sleep short.
                                do {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        // 忽略中断，继续等待
                                    }
                                } while (oldExecutor.getQueue().size() > 0 || oldExecutor.getActiveCount() != 0);
                                // shutdown refuses new tasks but lets any task already submitted
                                // finish.
                                oldExecutor.shutdown();
                            } catch (Throwable e) {
                                // 忽略关闭旧线程池时的异常
                            }
                        }
                    }
                }
        );
    }
}
