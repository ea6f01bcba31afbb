package androidx.work.impl.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the WorkManager task executor that AppBootstrap configures (not in the work-runtime release
 * the build uses): runs WorkManager's background tasks on a small fixed pool.
 */
public class WorkTaskExecutor implements Executor {
    private final ExecutorService pool =
            Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
