/*
 * Creates non-daemon ProxyableThread workers inside one thread group named from a decoded prefix
 * plus the given name. Each thread is named with a decoded prefix followed by a running counter.
 */
package com.bytedance.sdk.component.x.exec;

import com.bytedance.sdk.component.executor.ProxyableThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadGroup group;
    /**
     * Starts at 1, and getAndIncrement hands out unique numbers even under concurrent calls: the
     * first thread gets 1, the second 2.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String name) {
        // String.valueOf turns a null name into the text "null" rather than failing.
        group = new ThreadGroup(StringDecryptor.decryptString(new byte[]{}, 210).concat(String.valueOf(name)));
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread proxyableThread = new ProxyableThread(group, runnable,
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 214)).append(threadNumber.getAndIncrement()).toString());
        // Forces non-daemon whatever the thread inherited, so running workers keep the JVM alive.
        if (proxyableThread.isDaemon()) {
            proxyableThread.setDaemon(false);
        }
        return proxyableThread;
    }
}
