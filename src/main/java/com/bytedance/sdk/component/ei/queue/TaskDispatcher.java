/*
 * Routes cache items from callers into a PreloadScheduler that is created on first need, and
 * counts them in a shared collector. submit stamps the item's time and makes sure the scheduler
 * exists through startLoader. It then counts the item in the static DEFAULT_TASK collector and
 * hands the item to the scheduler. When the hit count lands on 200, the codec builds a stats
 * report from the collector, the report is enqueued, and the collector is reset. execute and
 * refresh send message 72 to the scheduler, moving that work off the main thread through the
 * codec's executor when called there.
 */
package com.bytedance.sdk.component.ei.queue;

import android.os.Handler;
import android.os.Looper;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.eventlog.api.TaskManager;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.ei.log.CacheStats;
import com.bytedance.sdk.component.eventlog.impl.log.Logger2;
import com.bytedance.sdk.component.dispatch.PreloadScheduler;
import com.bytedance.sdk.component.ei.stats.monitor.MetricsCollector;
import com.bytedance.sdk.component.ei.task.PriorityTask;
import com.bytedance.sdk.component.utils.Logger;

import app.common.text.StringDecryptor;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public class TaskDispatcher implements TaskManager {

    /**
     * Assigned only in startLoader, under the instance lock, and never cleared. Methods read it
     * into a local first, so a concurrent creation can't change it partway through.
     */
    private volatile PreloadScheduler loader;

    private volatile Handler handler;

    private RequestConfig config;

    /**
     * Static, so counts from every dispatcher in the process add up in one collector and go out in
     * one report.
     */
    public static final MetricsCollector DEFAULT_TASK = new MetricsCollector();

    public static final long START_TIME = System.currentTimeMillis();

    /**
     * Static and written by any instance: it takes the current time whenever a counted item's
     * config max value is 1.
     */
    public static long lastFetchTime = 0;
    /**
     * Starts at 0. isRunning means 1 and isFinished means 2; only setState changes it.
     */
    public volatile int state = 0;

    public TaskDispatcher(RequestConfig config) {
        this.config = config;
    }

    public PreloadScheduler getLoader() {
        return loader;
    }


    public void setState(int state) {
        this.state = state;
    }


    public boolean isRunning() {
        return state == 1;
    }

    public boolean isFinished() {
        return state == 2;
    }

    private final Comparator<CacheItem> comparator = new Comparator<CacheItem>() {
        @Override
        public int compare(CacheItem o1, CacheItem o2) {
            return compareItems(o1, o2);
        }
    };

    // Orders by flags, then by the config's min value, then by its max value.
    private int compareItems(CacheItem s1, CacheItem s2) {
        // A null item sorts before any non-null one, and two nulls compare equal.
        if (s1 == null) {
            if (s2 == null) {
                return 0;
            } else {
                return -1;
            }
        }
        if (s2 == null) {
            return 1;
        }
        if (s1.getFlags() == s2.getFlags()) {
            long minInterval = 0;
            long maxCount = 0;
            if (s1.getConfig() != null) {
                minInterval = s1.getConfig().getMinValue();
                maxCount = s1.getConfig().getMaxValue();
            }
            long otherMinInterval = 0;
            long otherMaxCount = 0;
            if (s2.getConfig() != null) {
                otherMinInterval = s2.getConfig().getMinValue();
                otherMaxCount = s2.getConfig().getMaxValue();
            }
            // A missing config counts as 0 on both bounds. A 0 min value on either side makes the
            // pair equal whatever the max values are, so mins 5 and 0 give 0.
            if (minInterval != 0 && otherMinInterval != 0) {
                long minIntervalResult = minInterval - otherMinInterval;
                // Differences too big for an int are treated as equal instead of being cast,
                // because the cast could wrap the sign. For example, min 2,000,000,000 against
                // -1,000,000,000 gives 3,000,000,000, which returns 0.
                if (Math.abs(minIntervalResult) > Integer.MAX_VALUE) {
                    return 0;
                }
                if (minIntervalResult == 0) {
                    if (maxCount == 0 || otherMaxCount == 0) {
                        return 0;
                    }
                    // With equal mins the max values decide. For example, max 100 against 40 gives
                    // 60, so the first item sorts after the second.
                    return (int) (maxCount - otherMaxCount);
                }
                return (int) minIntervalResult;
            } else {
                return 0;
            }
        }
        // Flags are bytes, so their difference always fits in an int. Flags 1 against 4 give -3,
        // and the first item sorts earlier.
        return s1.getFlags() - s2.getFlags();
    }

    @Override
    public void execute() {
        // Without a codec there is no executor to use, so only a warning is logged. With a null
        // config even that warning is dropped by Logger2.
        if (config == null || config.getCodec() == null) {
            Logger2.logWarning(NativeDecoder.decodeString(new byte[]{}, 0), config);
            return;
        }
        Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 178), config);
        final CacheCodec cache = config.getCodec();
        // The scheduler is captured before any thread hop. If it is still null, the message is
        // simply not sent.
        final PreloadScheduler scheduler = loader;
        // On the main thread the send goes to the codec's executor, or to its fallback executor.
        // If neither exists, a warning is logged and nothing is sent.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Executor executor = cache.getExecutor();
            if(executor ==null){
                executor = cache.getFallbackExecutor();
            }
            if (executor == null) {
                Logger2.logWarning(StringDecryptor.decryptString(new byte[]{}, 185), config);
                return;
            }
            executor.execute(new PriorityTask(NativeDecoder.decodeString(new byte[]{}, 103)) {
                @Override
                public void run() {
                    if (scheduler != null) {
                        scheduler.sendMessageWithKey(72,StringDecryptor.decryptString(new byte[]{}, 209));
                    }
                }
            });
        } else {
            if (scheduler != null) {
                scheduler.sendMessageWithKey(72, NativeDecoder.decodeString(new byte[]{}, 153));
            }
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void refresh() {
        if (config == null) {
            return;
        }
        // The scheduler is created first so that execute has one to message.
        startLoader(config.getId());
        execute();
    }


    /**
     * Creates and starts the scheduler with double-checked locking on this. It returns true only
     * for the call that created it. Nothing happens when ComponentManager already reports the id
     * as ready, and any throwable is logged and yields false.
     */
    public boolean startLoader(String id) {
        try {
            if (loader == null && !ComponentManager.isReady(id)) {
                if (config != null) {
                    synchronized (this) {
                        if (loader == null) {
                            loader = new PreloadScheduler(this.config,this);
                            loader.start();
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logError(e.getMessage(), config);
        }
        return false;
    }


    @Override
    public void submit(final CacheItem item) {
        if (item == null || config == null) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 171), config);
            return;
        }
        String id = config.getId();
        // The timestamp is set before the scheduler sees the item, so it records the submit time.
        item.setTimestamp(System.currentTimeMillis());
        startLoader(id);
        final CacheCodec cache = config.getCodec();
        PreloadScheduler scheduler = loader;
        // If no scheduler could be created, the item is neither counted nor enqueued.
        if (scheduler != null) {
            dispatchCached(cache, item);
            // The boolean is true only for flag value 4, while the stats report in sendCached
            // always passes true.
            scheduler.enqueue(item, item.getFlags() == 4);
        }
    }


    private void dispatchCached(final CacheCodec cache, final CacheItem item) {
        try {
            // Stats are kept only while the codec enables them.
            if (cache == null || !cache.isStatsEnabled()) {
                return;
            }
            // A missing item or config counts as max value 0. The value is carried into the
            // report.
            final long maxValue = item == null || item.getConfig() == null ? 0 : item.getConfig().getMaxValue();
            if (maxValue == 1) {
                lastFetchTime = System.currentTimeMillis();
            }
            AtomicLong atomicLong = DEFAULT_TASK.getHitCount();
            CacheStats.increment(atomicLong, 1, config);
            // Collected stats are only sent once the hit count reaches 200.
            if (atomicLong.get() != 200L) {
                return;
            }
            // Building and enqueuing the report moves off the main thread through the codec's
            // executors, as in execute. With no executor the report is skipped for that count.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Executor executor = cache.getExecutor();
                if(executor ==null){
                    executor = cache.getFallbackExecutor();
                }
                if(executor!=null){
                    executor.execute(new PriorityTask(StringDecryptor.decryptString(new byte[]{}, 128)) {
                        @Override
                        public void run() {
                            sendCached(cache, maxValue);
                        }
                    });
                }
            } else {
                sendCached(cache, maxValue);
            }

        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * The codec turns the collector's JSON, built from the max value and config, into an item that
     * is enqueued with true. The collector is reset right after the enqueue. Nothing happens when
     * the codec or scheduler is absent.
     */
    private void sendCached(final CacheCodec picNet, final long maxValue) {
        PreloadScheduler scheduler = loader;
        if (picNet != null && scheduler != null) {
            CacheItem collectItem = picNet.buildItem(DEFAULT_TASK.toJson(maxValue, config));
            scheduler.enqueue(collectItem, true);
            DEFAULT_TASK.reset();
        }

    }



    /** The pipeline's stage counters, kept in DEFAULT_TASK and sent with its report. */
    public static final class CacheSettings {
        public static AtomicLong getStartEvent() { return DEFAULT_TASK.getStartCount(); }
        public static AtomicLong getSuccessEvent() { return DEFAULT_TASK.getWriteCount(); }
        public static AtomicLong getErrorEvent() { return DEFAULT_TASK.getErrorCount(); }
        public static AtomicLong processFailed() { return DEFAULT_TASK.getFailCount(); }
        public static AtomicLong itemQueued() { return DEFAULT_TASK.getPeakTime(); }
        public static AtomicLong sendRetry() { return DEFAULT_TASK.getRetryCount(); }
        public static AtomicLong current() { return DEFAULT_TASK.getBlockCount(); }
        public static AtomicLong instance() { return DEFAULT_TASK.getBlockCount(); }
    }
}
