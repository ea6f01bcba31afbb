// Stand-in for the Kuaishou SDK's shared thread pools (not in the sources): one single-thread executor for tasks and
// a small pool for the rest, made when first asked for.
package com.kwad.sdk.core.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GlobalThreadPools {
    private static volatile ExecutorService taskExecutor;
    private static volatile ExecutorService defaultExecutor;

    private GlobalThreadPools() {
    }

    public static synchronized ExecutorService getTaskExecutor() {
        if (taskExecutor == null) {
            taskExecutor = Executors.newSingleThreadExecutor();
        }
        return taskExecutor;
    }

    public static synchronized ExecutorService getDefaultExecutor() {
        if (defaultExecutor == null) {
            defaultExecutor = Executors.newFixedThreadPool(2);
        }
        return defaultExecutor;
    }
}
