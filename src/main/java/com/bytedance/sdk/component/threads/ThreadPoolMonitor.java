/*
 * Tracks executors through weak references and picks or trims pools by their idle threads.
 * addExecutor and removeExecutor keep the registry. selectExecutors walks it and keeps only live
 * pools with an empty queue and at least one idle thread. acquireExecutor returns the first such
 * pool. Both it and recycleExecutors schedule a report 100 ms later on the shared scheduler from
 * ThreadPoolConfig. reportPools then briefly cuts each selected pool's keep-alive so idle threads
 * exit, and restores the old settings 10 ms later. Registry access is synchronized on the monitor,
 * while resetKeepAlive guards its own set.
 */
package com.bytedance.sdk.component.threads;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.priority.NamedQueue;
import com.bytedance.sdk.component.priority.PriorityThreadFactory;
import com.bytedance.sdk.component.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolMonitor {
    /**
     * Building the instance schedules a task on ThreadPoolConfig's shared scheduler, so loading
     * this class also creates that scheduler and starts its thread.
     */
    public static final ThreadPoolMonitor INSTANCE = new ThreadPoolMonitor();
    private Observer2 observer;
    private Reporter reporter;

    /**
     * Weak references keep registration from holding an executor in memory; entries whose referent
     * is cleared stay in the list and are skipped when it is walked.
     */
    private final List<WeakReference<ThreadPoolExecutor>> executors = new ArrayList();
    // Executors whose keep-alive is lowered and not yet put back
    private final Set<ThreadPoolExecutor> resetting = new HashSet();

    private ThreadPoolMonitor() {
        getScheduler().schedule(new Runnable() {

            public void run() {
            }
        }, 1, TimeUnit.MINUTES);
    }

    private void reportPools() {
        // All live idle executors, in registration order, with no queue filter.
        List<ThreadPoolExecutor> execs = selectExecutors(null, false, false);
        if (execs == null || execs.size() == 0) {
            return;
        }
        if (observer != null) {
            ThreadPools.countActiveThreads();
        }
        Map<String, Integer> scores = new HashMap();
        for (ThreadPoolExecutor executor : execs) {
            if (executor != null) {
                // The name part of each key comes from the factory type: the NamedThreadFactory
                // prefix, the PriorityThreadFactory delegate class name, or the factory's class
                // name. The pool's hashCode keeps two pools with the same name apart.
                ThreadFactory tf = executor.getThreadFactory();
                if (tf instanceof NamedThreadFactory) {
                    scores.put(((NamedThreadFactory) tf).namePrefix + StringDecryptor.decryptString(new byte[]{}, 44) + executor.hashCode(), executor.getPoolSize());
                } else if (tf instanceof PriorityThreadFactory) {
                    scores.put(((PriorityThreadFactory) tf).getDelegateClassName() + StringDecryptor.decryptString(new byte[]{}, 83) + executor.hashCode(), executor.getPoolSize());
                } else {
                    scores.put(tf.getClass().getName() + NativeDecoder.decodeString(new byte[]{117}, 141) + executor.hashCode(), executor.getPoolSize());
                }
                // Each pool here has an empty queue and at least one idle thread, so cutting its
                // keep-alive lets those idle workers exit.
                resetKeepAlive(executor);
            }
        }
        if (observer != null) {
            ThreadPools.countActiveThreads();
        }
    }

    private ScheduledExecutorService getScheduler() {
        return ThreadPoolConfig.INSTANCE.getScheduledExecutor();
    }

    public static void reportNow(ThreadPoolMonitor monitor) {
        monitor.reportPools();
    }

    /**
     * Compares by identity and removes every entry for this executor; entries whose referent is
     * already cleared are left in place.
     */
    public synchronized void removeExecutor(FallbackThreadPool executor) {
        Iterator<WeakReference<ThreadPoolExecutor>> iterator = executors.iterator();
        while (iterator.hasNext()) {
            WeakReference<ThreadPoolExecutor> weakExecutor = iterator.next();
            if (weakExecutor.get() == executor) {
                iterator.remove();
            }
        }
    }

    public synchronized void addExecutor(FallbackThreadPool executor) {
        // Removing first keeps one entry per executor when it is registered again; this works
        // because the lock on this is reentrant.
        removeExecutor(executor);
        executors.add(new WeakReference<>(executor));
    }

    /**
     * A NamedQueue supplies its own name; any other queue gives its class name, e.g.
     * java.util.concurrent.LinkedBlockingQueue.
     */
    public String getQueueName(BlockingQueue queue) {
        if (queue instanceof NamedQueue) {
            return ((NamedQueue) queue).getName();
        }
        return queue.getClass().getName();
    }

    /**
     * Candidates come sorted with the most idle first, and null is returned when none qualify. A
     * non-null queueName leaves out pools backed by a priority queue; name is only passed to
     * reportThreadStates.
     */
    public ThreadPoolExecutor acquireExecutor(String name, String queueName) {
        List<ThreadPoolExecutor> execs = selectExecutors(queueName, false, true);
        reportThreadStates(execs, name);
        ThreadPoolExecutor executor = execs.size() > 0 ? execs.get(0) : null;
        scheduleReport();
        return executor;
    }

    /**
     * queueName non-null excludes pools with a priority queue, oneOnly stops at the first match
     * and skips sorting, and sort orders the matches by idle threads.
     */
    private synchronized List<ThreadPoolExecutor> selectExecutors(String queueName, boolean oneOnly, boolean sort) {
        List<ThreadPoolExecutor> execs = new ArrayList();
        Iterator iterator = executors.iterator();

        while (true) {
            ThreadPoolExecutor executor;
            boolean isPriorityQueue;
            // The nested do-while loops act as continue statements: each level fetches the next
            // entry while its condition holds, from a null reference and a cleared referent
            // outward to pools that are shut down, terminated or terminating.
            do {
                do {
                    do {
                        do {
                            WeakReference<ThreadPoolExecutor> ref;
                            do {
                                if (!iterator.hasNext()) {
                                    if (sort && !oneOnly) {
                                        // Pool and active counts can change during the sort, which
                                        // can make the comparator inconsistent and lead
                                        // Collections.sort to throw IllegalArgumentException. The
                                        // catch logs it and returns the list in whatever order it
                                        // has at that point.
                                        try {
                                            // Executors with the most idle threads come first
                                            Collections.sort(execs, new Comparator() {
                                                public int compare(ThreadPoolExecutor o1, ThreadPoolExecutor o2) {
                                                    // Idle threads are pool size minus active count,
                                                    // e.g. 5 threads with 2 active give 3. Equal counts
                                                    // compare as 0, and the stable sort keeps such pools
                                                    // in registration order.
                                                    int self = o1.getPoolSize() - o1.getActiveCount();
                                                    int other = o2.getPoolSize() - o2.getActiveCount();
                                                    if (other > self) {
                                                        return 1;
                                                    } else if (self > other) {
                                                        return -1;
                                                    } else {
                                                        return 0;
                                                    }
                                                }

                                                @Override
                                                public int compare(Object o, Object t1) {
                                                    return compare((ThreadPoolExecutor) o, (ThreadPoolExecutor) t1);
                                                }
                                            });
                                        } catch (Exception e) {
                                            Logger2.error(e);
                                        }
                                    }
                                    int selectedCount = execs.size();
                                    int registeredCount = executors.size();
                                    return execs;
                                }
                                ref = (WeakReference) iterator.next();
                            } while (ref == null);

                            executor = (ThreadPoolExecutor) ref.get();
                        } while (executor == null);

                        BlockingQueue queue = executor.getQueue();
                        isPriorityQueue = false;
                        // A NamedQueue is unwrapped to its delegate, so a wrapped
                        // PriorityBlockingQueue still counts as a priority queue.
                        if (queue instanceof NamedQueue) {
                            isPriorityQueue = ((NamedQueue) queue).getDelegate() instanceof PriorityBlockingQueue;
                        } else {
                            isPriorityQueue = queue instanceof PriorityBlockingQueue;
                        }
                    } while (executor.isShutdown());
                } while (executor.isTerminated());
            } while (executor.isTerminating());

            // A pool qualifies only with nothing queued, with a non-priority queue when queueName
            // is given, and with fewer active tasks than threads; e.g. a pool of 4 threads with 4
            // active is skipped.
            if (executor.getQueue().isEmpty()) {
                if (queueName == null || !isPriorityQueue) {
                    if (executor.getActiveCount() < executor.getPoolSize()) {
                        execs.add(executor);
                        if (oneOnly) {
                            // Leaves the outer loop, so the list with its single match is returned
                            // unsorted.
                            break;
                        }
                    }
                }
            }
        }

        return execs;
    }

    public void scheduleReport() {
        if (ThreadPoolConfig.INSTANCE.isEnabled()) {
            // Each call schedules its own report; overlapping reports are not merged, though
            // resetKeepAlive skips executors already being reset.
            getScheduler().schedule(new Runnable() {

                public void run() {
                    reportNow(ThreadPoolMonitor.this);
                }
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    private void resetKeepAlive(final ThreadPoolExecutor executor) {
        synchronized (resetting) {
            // add returns false when the executor is already being reset. This keeps an
            // overlapping report from saving the lowered 1 ns keep-alive as the value to restore.
            if (!resetting.add(executor)) {
                return;
            }
        }
        TimeUnit unit = TimeUnit.NANOSECONDS;
        final boolean allowCoreTimeOut = executor.allowsCoreThreadTimeOut();
        // Read in nanoseconds, the finest unit, so the exact value can be restored.
        final long keepAliveTime = executor.getKeepAliveTime(unit);
        // A keep-alive shorter than before makes ThreadPoolExecutor interrupt idle workers, which
        // then time out almost at once.
        executor.setKeepAliveTime(1, unit);
        // allowCoreThreadTimeOut interrupts idle workers only when the setting changes, so it is
        // switched off and back on to make idle core threads exit too.
        if (allowCoreTimeOut) {
            executor.allowCoreThreadTimeOut(false);
        }
        executor.allowCoreThreadTimeOut(true);
        getScheduler().schedule(new Runnable() {

            public void run() {
                // A saved keep-alive of 0 is restored as 60 ns, because ThreadPoolExecutor rejects
                // 0 while core timeout is allowed. The keep-alive is set before the old
                // core-timeout setting is put back.
                executor.setKeepAliveTime(keepAliveTime == 0 ? 60 : keepAliveTime, TimeUnit.NANOSECONDS);
                executor.allowCoreThreadTimeOut(allowCoreTimeOut);
                synchronized (resetting) {
                    // Dropping the executor from the set lets a later report reset it again.
                    resetting.remove(executor);
                }
            }
        }, 10, TimeUnit.MILLISECONDS);
    }

    private void reportThreadStates(List<ThreadPoolExecutor> execs, String callFrom) {
        if (execs == null || execs.size() == 0) {
            return;
        }
        if (reporter == null) {
            return;
        }
        Map<String, Integer> scores = new HashMap();
        for (ThreadPoolExecutor executor : execs) {
            if (executor != null) {
                ThreadFactory tf = executor.getThreadFactory();
                if (tf instanceof NamedThreadFactory) {
                    scores.put(((NamedThreadFactory) tf).namePrefix + NativeDecoder.decodeString(new byte[]{-83}, 105) + executor.hashCode(), executor.getPoolSize());
                } else if (tf instanceof PriorityThreadFactory) {
                    scores.put(((PriorityThreadFactory) tf).getDelegateClassName() + NativeDecoder.decodeString(new byte[]{-81}, 158) + executor.hashCode(), executor.getPoolSize());
                } else {
                    scores.put(tf.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 89) + executor.hashCode(), executor.getPoolSize());
                }
            }
        }
        Map<String, Integer> states = new HashMap();
        ThreadGroup group = ThreadPools.getSystemThreadGroup();
        int counts = group.activeCount();
        // activeCount is only an estimate, and threads may start before enumerate runs, so the
        // array gets 50% spare room; enumerate drops any threads that still do not fit.
        Thread[] threads = new Thread[counts + counts / 2];
        int enumCount = group.enumerate(threads);

        for (int i = 0; i < enumCount; i++) {
            Thread t = threads[i];
            Thread.State ts = t.getState();
            if (ts == Thread.State.BLOCKED || ts == Thread.State.WAITING || ts == Thread.State.TIMED_WAITING) {
                String name = t.getName();
                name = name.replaceAll(StringDecryptor.decryptString(new byte[]{}, 147), "");
                Integer score = states.get(name);
                states.put(name, score == null ? 1 : score + 1);
            }
        }
    }

    public void recycleExecutors(String queueName) {
        // Selection here ignores queue type, and only the pool with the most idle threads, first
        // after sorting, has its keep-alive cut.
        List<ThreadPoolExecutor> execs = selectExecutors(null, false, true);
        if (execs == null || execs.size() == 0) {
            return;
        }
        reportThreadStates(execs, queueName);
        int size = execs.size();
        ThreadPoolExecutor executor = execs.get(0);
        if (executor != null) {
            resetKeepAlive(executor);
        }
        scheduleReport();
    }

    public interface Observer2 {
    }

    public interface Reporter {
    }
}
