/*
 * Static helpers for retiring executors and counting threads. shutdownAsync shortens the old
 * pool's keep-alive so idle workers exit, then submits a job to worker that runs the old queue's
 * leftover tasks, waits until no task is active, and shuts the pool down. getSystemThreadGroup
 * reads a static ThreadGroup field by reflection and returns null on any failure.
 * countActiveThreads enumerates that group and returns 0 when the group is unavailable.
 */
package com.bytedance.sdk.component.threads;

import app.common.text.StringDecryptor;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static void shutdownAsync(ExecutorService worker, final ThreadPoolExecutor toClose) {
        if (toClose != null) {
            try {
                // Failures here are only passed to logError; the drain job is submitted in any
                // case.
                toClose.allowCoreThreadTimeOut(true);
                toClose.setKeepAliveTime(2, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                logError(e);
            }
            worker.execute(new Runnable() {
                public void run() {
                    shutdownWhenIdle(toClose);
                }
            });
        }
    }

    public static void shutdownWhenIdle(ThreadPoolExecutor e) {
        drainAndShutdown(e);
    }

    private static void logError(Throwable e) {
        String.valueOf(e.getMessage());
    }


    private static void drainAndShutdown(ThreadPoolExecutor e) {
        try {
            e.setKeepAliveTime(1, TimeUnit.MILLISECONDS);
            e.allowCoreThreadTimeOut(true);
        } catch (Exception e2) {
            logError(e2);
        }
        // Queued tasks are taken off and run on the calling thread, which in shutdownAsync is a
        // worker of the replacement executor.
        BlockingQueue<Runnable> queue = e.getQueue();
        while (true) {
            try {
                if (queue != null) {
                    if (queue.size() > 0) {
                        while (true) {
                            // 一直取, 直到 queue 里提交的任务都结束, size 为 0poll, 然后再等一段时间
                            Runnable poll = queue.poll(0, TimeUnit.MILLISECONDS);
                            if (poll == null) {
                                break;
                            }
                            poll.run();
                        }
                    }
                }
                // The loop ends only once no worker of e is running a task; otherwise it sleeps 1
                // s and drains again. E.g. a task that ends after 2.5 s causes three sleeps.
                if (e.getActiveCount() == 0) {
                    break;
                }
                Thread.sleep(1000);
            } catch (Exception ignored) {
                // Any exception, such as one thrown by a drained task or an InterruptedException
                // from sleep, restarts the loop instead of ending the drain.
                continue;
            }
        }
        // ThreadPoolExecutor.shutdown still runs any task queued after the last check but accepts
        // no new ones.
        e.shutdown();
    }

    public static ThreadGroup getSystemThreadGroup() {
        try {
            Class<ThreadGroup> TGClass = ThreadGroup.class;
            Field tgField = TGClass.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 42));
            tgField.setAccessible(true);
            // get is passed the Class object, which works here because the argument is ignored
            // when the field is static.
            ThreadGroup tg = (ThreadGroup) tgField.get(TGClass);
            return tg;
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }

    public static int countActiveThreads() {
        ThreadGroup group = getSystemThreadGroup();
        if (group == null) {
            return 0;
        }
        int counts = group.activeCount();
        // As in reportThreadStates, the array has 50% spare room because activeCount is an
        // estimate.
        Thread[] threads = new Thread[counts + counts / 2];
        try {
            return group.enumerate(threads);
        } catch (Throwable ter) {
            // If enumerate fails, the activeCount estimate is returned instead.
            return counts;
        }
    }
}
