package com.bytedance.sdk.component.http.call.impl;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.executor.ProxyableThread;
import com.bytedance.sdk.component.net.http.Proxy2;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs asynchronous calls on a thread pool, up to a maximum number of concurrent requests,
 * and keeps track of running synchronous calls.
 */
public class Dispatcher2 extends Proxy2 {
    /**
     * Ready async calls in the order they'll be run.
     */
    private final Deque<HttpCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * Running asynchronous calls. Includes canceled calls that are still running.
     */
    private final Deque<HttpCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * Running synchronous calls. Includes canceled calls that are still running.
     */
    private final Deque<HttpCall> executedCalls = new ArrayDeque<>();

    private AtomicInteger maxRequests = new AtomicInteger(64);

    private ExecutorService executorService;

    public Dispatcher2() {
        if (executorService == null) {
            executorService = new FallbackThreadPool(0, Integer.MAX_VALUE, 20, TimeUnit.SECONDS, new SynchronousQueue<>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread result = new ProxyableThread(runnable, NativeDecoder.decodeString(new byte[]{
}, 3));
                    result.setDaemon(false);
                    result.setPriority(10);
                    return result;
                }
            });
        }
    }

    /**
     * Promotes eligible calls from {@link #readyAsyncCalls} to {@link #runningAsyncCalls}
     * and submits them to the executor.
     *
     * @see #getExecutorService()
     */
    private void promoteCalls() {
        if (runningAsyncCalls.size() >= getMaxRequests())
            return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<HttpCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            HttpCall.AsyncCall call = i.next();

            i.remove();
            runningAsyncCalls.add(call);
            if (call != null) call.onStart();
            getExecutorService().submit(call);

            if (runningAsyncCalls.size() >= getMaxRequests()) return; // Reached max capacity.
        }
    }

    @Override
    public void setIdleCount(int count) {

    }

    @Override
    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Set the maximum number of request to execute concurrently.
     * If this limit is exceeded the request will be queued for later execution.
     * The default is 64.
     */
    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests.set(maxRequests);
    }

    /**
     * Removes a finished async call from the running calls and promotes ready calls.
     */
    public void finishAsync(HttpCall.AsyncCall call) {
        finish(runningAsyncCalls, call, true);
    }

    /**
     * Return the maximum number of concurrent requests, 64 by default.
     */
    @Override
    public int getMaxRequests() {
        return maxRequests.get();
    }

    public void finishCall(HttpCall call) {
        finish(executedCalls, call, false);
    }

    /**
     * Add the call object to queue for execute
     * if the queue size is over then {@link #maxRequests},
     * then the call would put to {@link #readyAsyncCalls}, otherwise
     * to {@link #runningAsyncCalls}
     */
    public synchronized void enqueue(HttpCall.AsyncCall call) {
        try {
            if (runningAsyncCalls.size() < getMaxRequests()) {
                runningAsyncCalls.add(call);
                if (call != null) call.onStart();
                getExecutorService().submit(call);
            } else {
                readyAsyncCalls.add(call);
            }
        } catch (Throwable e) {

        }
    }

    public synchronized void executed(HttpCall call) {
        executedCalls.add(call);
    }

    private <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        synchronized (this) {
            calls.remove(call);
            if (promoteCalls) promoteCalls();
        }
    }
}
