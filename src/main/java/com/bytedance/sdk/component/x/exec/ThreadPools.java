/*
 * Supplies a small FallbackThreadPool executor whose threads come from a NamedThreadFactory and
 * which lets every thread expire when idle.
 */
package com.bytedance.sdk.component.x.exec;

import com.bytedance.sdk.component.executor.FallbackThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class ThreadPools {

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public static ExecutorService newExecutor() {
        ThreadPoolExecutor threadPoolExecutor = new FallbackThreadPool(1, 2, 30L, keepAliveUnit,
                new LinkedBlockingQueue(), new NamedThreadFactory(StringDecryptor.decryptString(new byte[]{}, 166)));
        // With core timeout allowed, even the single core thread exits after 30 idle seconds, so
        // an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }
}
