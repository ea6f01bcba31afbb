/*
 * A Thread whose start, when ThreadPoolConfig flag 1 is set, launches a MonitoredThread built
 * around this object instead of starting itself. Once that proxy exists, interrupt and
 * isInterrupted go to it, so they act on the thread the proxy started. If starting throws
 * OutOfMemoryError, it asks ThreadPoolMonitor to recycle executors and schedules a retry on the
 * config's scheduled executor after the check interval in milliseconds.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.priority.MonitoredThread;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.threads.ThreadPoolMonitor;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class ProxyableThread extends Thread {
    /**
     * Created lazily on the first proxied start and kept afterwards. Null means interrupts go to
     * this Thread itself.
     */
    private MonitoredThread proxy;

    public ProxyableThread() {
    }

    public ProxyableThread(Runnable runnable) {
        super(runnable);
    }

    public ProxyableThread(String name) {
        super(name);
    }

    public ProxyableThread(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
    }

    public ProxyableThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public ProxyableThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    public ProxyableThread(ThreadGroup threadGroup, Runnable runnable, String name) {
        super(threadGroup, runnable, name);
    }

    public ProxyableThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void interrupt() {
        if (proxy != null) {
            proxy.interrupt();
        } else {
            super.interrupt();
        }
    }

    @Override
    public boolean isInterrupted() {
        if (proxy != null) {
            return proxy.isInterrupted();
        } else {
            return super.isInterrupted();
        }
    }

    public boolean isProxyEnable() {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        if (config.hasFlag(1)) {
            return true;
        }
        return false;
    }

    @Override
    public synchronized void start() {
        try {
            if (isProxyEnable()) {
                if (proxy == null) {
                    proxy = new MonitoredThread(this);
                }
                proxy.start();
            } else {
                super.start();
            }
        } catch (OutOfMemoryError e) {
            // Recycling is requested before the retry is scheduled. The retry uses
            // ProxyableThread.super.start, which calls Thread.start directly and skips the proxy
            // even when the flag is set. The caller's start returns before the thread runs.
            ThreadPoolMonitor.INSTANCE.recycleExecutors(StringDecryptor.decryptString(
                    new byte[]{},
                    114));
            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            ScheduledExecutorService executor = config.getScheduledExecutor();
            long interval = config.getCheckInterval();
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    ProxyableThread.super.start();
                }
            }, interval, TimeUnit.MILLISECONDS);
        }
    }
}
