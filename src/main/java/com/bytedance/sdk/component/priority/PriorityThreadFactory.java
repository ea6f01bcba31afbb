/*
 * Creates threads through the given factory, or a NamedThreadFactory when none is given, and wraps
 * each new thread in a MonitoredThread when ThreadPoolConfig has the flag for this pool type set.
 */
package com.bytedance.sdk.component.priority;

import com.bytedance.sdk.component.threads.NamedThreadFactory;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;

import java.util.concurrent.ThreadFactory;

import app.common.text.StringDecryptor;

public class PriorityThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;
    private final int poolType;

    public PriorityThreadFactory(ThreadFactory delegate, int type) {
        this.delegate = delegate == null ? new NamedThreadFactory(StringDecryptor.decryptString(new byte[]{}, 142)) : delegate;
        poolType = type;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread t = delegate.newThread(runnable);
        // The flag is read again for every new thread, so a config change affects only threads
        // created afterwards.
        return isMonitored() ? new MonitoredThread(t) : t;
    }

    public boolean isMonitored() {
        return ThreadPoolConfig.INSTANCE.hasFlag(poolType);
    }

    public final String getDelegateClassName() {
        return delegate.getClass().getName();
    }
}
