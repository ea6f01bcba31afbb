/*
 * Wraps a Runnable for prioritized execution: ordering defers to the wrapped task's own compareTo
 * when both tasks are Comparable and their classes are related, and is a tie otherwise. run()
 * applies a NamedRunnable's priority to the current thread, runs the task, restores the priority
 * and notifies the callback. With logging enabled, it gathers queue and run timings plus pool
 * figures, and reports them to the ConfigEntry service only when a wait or duration threshold is
 * exceeded. setState keeps the previous state, which selects the queue-wait threshold, and a
 * static counter is shared by all instances.
 */
package com.bytedance.sdk.component.priority;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.service.ConfigEntry;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 可以设置优先级的Runnable
 */
public class PriorityRunnable implements Comparable, Runnable {

    /**
     * Shared by every instance; run() decrements it only for tasks with counted set to false and
     * state 2, and its value goes into each report.
     */
    public static final AtomicInteger runningCount = new AtomicInteger(0);
    public static boolean reportEnabled = false;
    private boolean counted = true;
    private boolean reportable = true;
    /**
     * Both wait-time measures count from this creation timestamp.
     */
    private final long createTime = System.currentTimeMillis();
    /**
     * Milliseconds from creation to dequeue, set by markDequeued; stays 0 if that is never called.
     */
    private long queueWaitTime;
    private int state = 0;
    private int previousState = 0;
    public final Runnable task;
    private TaskCallback callback;

    public PriorityRunnable(Runnable task) {
        this.task = task;
    }

    public PriorityRunnable(Runnable task, TaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    /**
     * 比较优先级
     */
    public int comparePriority(PriorityRunnable other) {
        // Returns 0 unless one task class is assignable from the other and both tasks are
        // Comparable, so unrelated task types always tie.
        Class<?> cls1 = this.task.getClass();
        Class<?> cls2 = other.task.getClass();
        int result = 0;
        if ((cls1.isAssignableFrom(cls2) || cls2.isAssignableFrom(cls1))
                && this.task instanceof Comparable && other.task instanceof Comparable) {
            result = ((Comparable) this.task).compareTo(other.task);
        }
        return result;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a PriorityRunnable throws ClassCastException here.
        return comparePriority((PriorityRunnable) o);
    }

    public int getState() {
        return state;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        int originalThreadPriority = thread.getPriority();
        int priority = originalThreadPriority;
        NamedRunnable namedRunnable = null;
        if (task instanceof NamedRunnable) {
            namedRunnable = (NamedRunnable) task;
            // Capped at Thread.MAX_PRIORITY (10), so a requested 12 becomes 10; a value below
            // MIN_PRIORITY makes setPriority throw, which the catch handles.
            priority = Math.min(namedRunnable.getPriority(), Thread.MAX_PRIORITY);
            try {
                thread.setPriority(priority);
            } catch (Throwable e) {
                Logger2.logThrowable(NativeDecoder.decodeString(new byte[]{}, 239), e);
                // After a failed set, the reported priority is the thread's unchanged one.
                priority = originalThreadPriority;
            }
        }
        boolean logEnabled = ThreadPoolConfig.INSTANCE.isLogEnabled();
        // This local queueWaitTime shadows the field of the same name.
        long runStartTime = 0, queueWaitTime = 0;
        int priorityActiveCount = 0;
        int poolActiveCount = 0;
        if (logEnabled) {
            priorityActiveCount = ThreadPoolConfig.INSTANCE.getPriorityExecutor().getActiveCount();
            poolActiveCount = ThreadPoolConfig.INSTANCE.getNormalExecutor().getActiveCount();
            runStartTime = System.currentTimeMillis();
            // Time from dequeue to run start: created at 1000, markDequeued at 1300 sets the field
            // to 300, and a start at 1500 gives 1500 - 300 - 1000 = 200 ms; without markDequeued
            // it gives 500, the whole wait since creation.
            queueWaitTime = runStartTime - this.queueWaitTime - createTime;
        }
        // An exception from the task propagates from here, skipping the priority restore, the
        // counter update and the callback.
        task.run();
        // Only meaningful with logging on; otherwise runStartTime stays 0 and the value is unused
        // after the early return below.
        long runDuration = System.currentTimeMillis() - runStartTime;
        if (!counted && getState() == 2) {
            runningCount.decrementAndGet();
        }
        try {
            thread.setPriority(originalThreadPriority);
        } catch (Throwable e) {
            Logger2.logThrowable(NativeDecoder.decodeString(new byte[]{}, 43), e);
        }
        // Completion is reported with dequeued set to false.
        notifyCallback(false);

        if (!logEnabled) {
            return;
        }

        ConfigEntry configEntry = null;
		// Reporting happens only when the queue wait or the run time passes its configured limit;
		// without a ConfigEntry service a message is logged and nothing is reported.
		if (isQueueTimeout(queueWaitTime) || runDuration > ThreadPoolConfig.INSTANCE.getIdleTimeout()) {
            configEntry = AutoService.getService(ConfigEntry.class);
            if (configEntry == null) {
                Logger2.logMessage(StringDecryptor.decryptString(new byte[]{}, 126),
                        StringDecryptor.decryptString(new byte[]{}, 25));
                return;
            }
        }
        else{
            return;
        }

        // NamedRunnable tasks report their own name; other tasks report their class name.
        String taskName = namedRunnable != null ? namedRunnable.getName() : task.getClass().getName();
        reportStats(
                queueWaitTime,
                runDuration,
                taskName,
                priority,
                priorityActiveCount,
                poolActiveCount,
                configEntry
        );
    }

    private void notifyCallback(boolean dequeued) {
        if (callback != null) {
            callback.onStateChanged(this, dequeued);
        }
    }

    /**
     * Should be called when the task leaves the queue, before run, so run can separate queue time
     * from the wait after dequeue.
     */
    public void markDequeued() {
        queueWaitTime = System.currentTimeMillis() - createTime;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public Runnable getTask() {
        return task;
    }

    private boolean isQueueTimeout(long queueWaitTime) {
        // A previous state of 1 compares against the wait step; any other previous state compares
        // against the shutdown timeout.
        if (previousState == 1) {
            return queueWaitTime > ThreadPoolConfig.INSTANCE.getWaitStep();
        } else {
            return queueWaitTime > ThreadPoolConfig.INSTANCE.getShutdownTimeout();
        }
    }

    public boolean isReportable() {
        return reportable;
    }

    private void reportStats(long queueWaitTime, long runDuration, String taskName, int priority,
                             int priorityActiveCount, int poolActiveCount, ConfigEntry configEntry) {
        // A failure in any put is swallowed and the report is still sent with the fields added
        // before it.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decryptString(new byte[]{}, 136), createTime);
            data.put(StringDecryptor.decryptString(new byte[]{}, 228), task instanceof PriorityRunnable);
            data.put(StringDecryptor.decryptString(new byte[]{}, 189), PriorityRunnable.reportEnabled);
            data.put(NativeDecoder.decodeString(new byte[]{}, 61), queueWaitTime);
            data.put(NativeDecoder.decodeString(new byte[]{}, 8), priority);
            data.put(NativeDecoder.decodeString(new byte[]{}, 30), this.queueWaitTime);
            data.put(NativeDecoder.decodeString(new byte[]{}, 51), state);
            data.put(NativeDecoder.decodeString(new byte[]{}, 166), previousState);
            data.put(NativeDecoder.decodeString(new byte[]{}, 206), runDuration);
            data.put(NativeDecoder.decodeString(new byte[]{}, 21), taskName);
            data.put(StringDecryptor.decryptString(new byte[]{}, 23), Thread.currentThread().getName());
            data.put(NativeDecoder.decodeString(new byte[]{}, 218), priorityActiveCount);
            data.put(NativeDecoder.decodeString(new byte[]{}, 134), poolActiveCount);
            data.put(StringDecryptor.decryptString(new byte[]{}, 249), ThreadPoolConfig.INSTANCE.isClosed());
            data.put(NativeDecoder.decodeString(new byte[]{}, 166), ThreadPool.getPoolState());
            data.put(StringDecryptor.decryptString(new byte[]{}, 35), runningCount.get());
            data.put(StringDecryptor.decryptString(new byte[]{}, 95), ThreadPoolConfig.INSTANCE.getCorePoolSize());
            data.put(NativeDecoder.decodeString(new byte[]{}, 188), ThreadPoolConfig.INSTANCE.getMaxPoolSize());
            data.put(StringDecryptor.decryptString(new byte[]{}, 145), ThreadPoolConfig.INSTANCE.isAdaptive());
        } catch (Exception ex) {
            // ignore
        }
        configEntry.report(NativeDecoder.decodeString(new byte[]{}, 185), data);
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public void setState(int state) {
        // The first call from state 0 records the new state as previous too: setState(1) gives
        // state 1, previous 1, and a later setState(2) gives state 2, previous 1.
        if (this.state == 0) {
            previousState = state;
        } else {
            previousState = this.state;
        }
        this.state = state;
    }
}
