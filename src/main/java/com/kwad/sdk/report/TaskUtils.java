/*
 * Shared helpers for the reporting code: a single-thread executor that runs Task objects in the
 * order they are submitted, list and close helpers that accept null, a rounding reciprocal used
 * for sample rates, and a verbose log wrapper that adds a fixed prefix to the tag and a fixed
 * suffix to the message.
 */
package com.kwad.sdk.report;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import com.kwad.sdk.utils.Task;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskUtils {
    /**
     * One core thread, one thread at most and an unbounded queue: tasks never run at the same
     * time, and they wait without limit behind a busy thread.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
            StringBuilder sb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 154));
            // The counter is read through a getter only when the first thread is created, and by
            // then every static field has been set. Thread names end in an increasing number that
            // starts at 1.
            sb.append(TaskUtils.getThreadCounter().getAndIncrement());
            Thread thread = new Thread(threadGroup, runnable, sb.toString(), 0);
            // New threads inherit daemon status from the thread that creates them, so it is
            // cleared to keep the worker non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicInteger threadCounter = new AtomicInteger(1);

    public static boolean isListEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void execute(Task task) {
        executor.execute(task);
    }

    public static void logEvent(String str, String str2) {
        Logger2.logVerboseLegacy(prefixTag(str), appendTag(str2));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    private static String appendTag(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(NativeDecoder.decodeString(new byte[]{}, 80));
        sb.append(emptyTag());
        return sb.toString();
    }

    private static String prefixTag(String str) {
        StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 182));
        sb.append(str);
        return sb.toString();
    }

    public static double reciprocal(double d) {
        // Divides 1 by d at scale 0 with HALF_UP rounding, going through Double.toString so
        // BigDecimal gets the short decimal form. For example, 0.1 gives 10.0 and 0.3 gives 3.0; a
        // d of 0 makes divide throw ArithmeticException.
        return new BigDecimal(Double.toString(1.0d)).divide(new BigDecimal(Double.toString(d)), 0, RoundingMode.HALF_UP).doubleValue();
    }

    public static void disconnectQuietly(URLConnection uRLConnection) {
        try {
            // Only HTTP connections are disconnected; any other connection type and any thrown
            // error are ignored.
            if (uRLConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) uRLConnection).disconnect();
            }
        } catch (Throwable th) {
        }
    }

    public static void onError() {
    }

    public static void onDebug() {
    }

    private static String emptyTag() {
        return "";
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }
}
