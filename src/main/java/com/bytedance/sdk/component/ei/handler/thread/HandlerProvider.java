/*
 * Supplies one shared Handler, bound either to a Looper taken from the first config's cache codec
 * or to a background HandlerThread that the constructor starts. getInstance builds the singleton
 * once with double-checked locking, so the config passed on any later call is ignored. getHandler
 * creates the Handler lazily under the class lock, and when no Looper was given and the thread has
 * died it starts a new thread and Handler. getTimeout returns a static timeout, restoring 3000 ms
 * if it was ever set non-positive.
 */
package com.bytedance.sdk.component.ei.handler.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import app.common.text.StringDecryptor;

/**
 * 提供运行在后台 HandlerThread 或配置所给 Looper 上的 Handler
 */
public class HandlerProvider {

    private static int defaultTimeout = 3 * 1000;

    /**
     * volatile so that the double-checked read in getInstance never sees a partly built object.
     */
    private static volatile HandlerProvider instance;

    /**
     * Set only when the config supplies a Looper; then handlerThread stays null and getHandler
     * keeps using this Looper.
     */
    private Looper looper;

    private volatile HandlerThread handlerThread = null;

    private volatile Handler handler = null;

    private HandlerProvider(RequestConfig requestConfig) {
        // Each link of the chain is checked so that a missing config, codec or Looper falls back
        // to a private thread instead of throwing.
        if (requestConfig != null && requestConfig.getCacheCodec() != null && requestConfig.getCacheCodec().getLooper() != null) {
            this.looper = requestConfig.getCacheCodec().getLooper();
        } else {
            handlerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 179), Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();

        }

    }

    public static HandlerProvider getInstance(RequestConfig requestConfig) {

        if (instance == null) {
            synchronized (HandlerProvider.class) {
                if (instance == null) {
                    instance = new HandlerProvider(requestConfig);
                }
            }

        }
        return instance;
    }

    public int getTimeout() {
        // Self-healing guard: a value of zero or below is put back to 3 * 1000 = 3000 before being
        // returned.
        if (defaultTimeout <= 0) {
            defaultTimeout = 3 * 1000;
        }
        return defaultTimeout;
    }

    public Handler getHandler() {

        if (looper != null) {
            if (handler == null) {
                synchronized (HandlerProvider.class) {
                    if (handler == null) {
                        handler = new Handler(looper);
                    }
                }
            }
        } else if (handlerThread != null && handlerThread.isAlive()) {
            if (handler == null) {
                synchronized (HandlerProvider.class) {
                    if (handler == null) {
                        handler = new Handler(handlerThread.getLooper());

                    }
                }
            }

        } else {
            // Reached when no Looper was given and the thread is null or dead; the recheck inside
            // the lock means concurrent callers start only one replacement thread, which uses
            // priority -1 rather than the constructor's background priority.
            synchronized (HandlerProvider.class) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    handlerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 181), -1);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }
}
