/*
 * Creates named, non-daemon threads at a fixed priority for executors. Each factory owns one
 * thread group and a name prefix, both fixed at construction; the prefix also depends on the debug
 * flag of ThreadPoolConfig.INSTANCE at that moment. newThread adds a shared counter that starts at
 * 1, so successive threads get distinct names. Threads are built through the overridable
 * createThread hook.
 */
package com.bytedance.sdk.component.threads;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.ProxyableThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final ThreadGroup group;

    public final String namePrefix;
    private int priority;

    public NamedThreadFactory(String name) {
        this(5, name);
    }

    public NamedThreadFactory(int priority, String name) {
        this.priority = priority;
        group = new ThreadGroup(StringDecryptor.decryptString(new byte[]{}, 56) + name);
        namePrefix = StringDecryptor.decryptString(new byte[]{}, 192) + (ThreadPoolConfig.INSTANCE.isDebug() ? StringDecryptor.decryptString(new byte[]{}, 157) : "") + name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = createThread(group, r,
                namePrefix + NativeDecoder.decodeString(new byte[]{111}, 86) + threadNumber.getAndIncrement());
        // A new Thread copies the daemon flag of the thread that creates it, so the flag is
        // cleared here to keep pool workers from being stopped when the JVM exits.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // Keep the priority inside the range accepted by Thread.setPriority
        if (priority > 10) {
            priority = 10;
        } else if (priority <= 0) {
            priority = 1;
        }
        t.setPriority(priority);
        return t;
    }

    public Thread createThread(ThreadGroup group, Runnable r, String name) {
        return new ProxyableThread(group, r, name);
    }
}
