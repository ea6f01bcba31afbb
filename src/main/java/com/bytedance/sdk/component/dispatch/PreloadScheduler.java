/*
 * Coordinates sending of cached log items on a handler worker thread. Items come in through
 * enqueue, are stored in the cache by processRequest, and are then either handed straight to the
 * RequestDispatcher or gathered in pendingList, which a delayed message 5 flushes. Until the first
 * message 1 is handled, items that are not immediate wait in deferredList; message 1 replays them
 * and sets ready, so later items travel as message 74. dispatchRequest decides whether to send
 * now, read items back from the cache, or schedule a retry message 3; for code 72 the calling
 * thread then waits on the lock shared with the dispatcher. start must run before enqueue or any
 * flush, since those use the handler it creates.
 */
package com.bytedance.sdk.component.dispatch;

import android.os.Handler;
import android.os.Message;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.cache.chain.CacheSource;
import com.bytedance.sdk.component.cache.chain.Callback2;
import com.bytedance.sdk.component.cache.chain.MultiSourceCache;
import com.bytedance.sdk.component.ei.log.CacheStats;
import com.bytedance.sdk.component.ei.log.Logger2;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

public class PreloadScheduler extends BaseTask implements Handler.Callback {
    /**
     * Static, so every instance shares it; queueAndFlush overwrites it from the codec's batch
     * config when one is present.
     */
    private static int maxBatchSize = 10;
    /**
     * Default delay in milliseconds before message 5 flushes pendingList, used only when the codec
     * gives no batch config.
     */
    private static int flushDelay = 200;
    /**
     * Monitor handed to scheduler.enqueue with each batch and waited on in waitForResult for code
     * 72.
     */
    private final Object lock = new Object();
    private final int maxQueueSize = 50;
    /**
     * Starts at 30 against the limit of 50 in waitForResult, so the first run allows 19 resends
     * (31 to 49); after it is reset to 0, a run allows 49.
     */
    private int retryCount = 30;
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    private final long waitTimeoutMillis = 5000L;
    /**
     * The same five seconds in nanoseconds (5,000,000,000), compared with System.nanoTime
     * differences.
     */
    private final long waitTimeoutNanos = 5000L * 1_000_000L;
    /**
     * Filled by queueAndFlush and drained either when it reaches maxBatchSize or when message 5
     * fires.
     */
    private final List<CacheItem> pendingList = new ArrayList<>();
    /**
     * Holds items that enqueue receives before ready is set; message 1 replays and then clears it.
     */
    private final List<CacheItem> deferredList = new CopyOnWriteArrayList<>();
    private volatile boolean ready = false;
    private final String tagName = NativeDecoder.decodeString(new byte[]{ }, 114);
    private final String subTagName = NativeDecoder.decodeString(new byte[]{ }, 19);
    /**
     * sequence and suffix together build the key that dispatchRequest passes to cache.fetch.
     */
    private volatile int sequence = 0;
    private volatile String suffix  = StringDecryptor.decryptString(new byte[]{ }, 251);
    private final HashMap<String, List<CacheItem>> pendingByKey = new HashMap<>();
    /**
     * Assigned in start and bound to the worker looper; null until then.
     */
    private volatile Handler handler;
    private RequestDispatcher scheduler;
    public CacheSource cache;
    private Callback2 loader;

    /**
     * Builds the cache with this scheduler as its owner, and the request dispatcher from the
     * config and dispatcher fields inherited from BaseTask.
     */
    public PreloadScheduler(RequestConfig requestConfig, TaskDispatcher taskDispatcher) {
        super(requestConfig, taskDispatcher);
        cache = new MultiSourceCache(requestConfig, this);
        scheduler = new RequestDispatcher(config, dispatcher);
    }

    @Override
    public boolean handleMessage(Message message) {
        int code = message.what;
        try {
            boolean flag = config.getCodec().isEnabled(config.getContext());
            switch (code) {
                case 1:
                    // Holds the same class lock as enqueue, so no item can be added to
                    // deferredList after the loop and before clear, where it would be lost.
                    synchronized (PreloadScheduler.class) {
                        if (!deferredList.isEmpty()) {
                            int size = deferredList.size();
                            for (int i = 0; i < size; i++) {
                                processRequest(deferredList.get(i), 1, flag);
                            }
                        }
                        ready = true;
                        deferredList.clear();
                    }
                    break;
                case 3:
                    sendByType(3, flag);
                    break;
                case 5:
                    // Takes a snapshot and clears before submitting, so items added during the
                    // submit go into a fresh batch.
                    List<CacheItem> pending = new ArrayList<>(pendingList);
                    pendingList.clear();
                    submitList(pending, false,
                            NativeDecoder.decodeString(new byte[]{ }, 227),
                            5);
                    break;
                case 71:
                    sendByTypeInternal(71, flag);
                    break;
                case 72:
                    sendByTypeInternal(72, flag);
                    break;
                case 74:
                    processRequest((CacheItem) message.obj, 74, flag);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 86),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{ }, 126))
                            .append(t.getMessage()).toString(), config);
        }
        return true;
    }

    @Override
    public void start() {
        super.start();
        // The handler is shared with the dispatcher, and message 1 immediately replays any items
        // deferred before start.
        handler = new Handler(getWorkerLooper(), this);
        dispatcher.setHandler(handler);
        handler.sendEmptyMessage(1);
    }

    public boolean isAvailable() {
        // True only when realtime reporting applies and the dispatcher is running.
        return NetworkReporter.isRealtime(config) && dispatcher.isRunning();
    }

    public Handler getHandler() {
        return handler;
    }

    public CacheSource getCache() {
        return cache;
    }

    private void sendByType(int type, boolean latency) {
        dispatchRequest(null, type, latency);
    }

    private void sendByTypeInternal(int type, boolean latency) {
        dispatchRequest(null, type, latency);
    }

    private boolean checkPending(CacheItem item, boolean latency) {
        // A true result makes dispatchRequest log and drop the request before any send or cache
        // step.
        return NetworkReporter.isRealtime(config) && config.isLimited();
    }

    /**
     * Returns false when config is null; otherwise returns the result of cache.delete, which
     * callers treat as "cached items exist".
     */
    public boolean queryCache(int id, String key, CacheItem item) {
        if (config == null) {
            return false;
        }
        return cache.delete(id, key, item);
    }

    /**
     * Three outcomes. A filtered request is logged and dropped. When sending now is not possible
     * (not connected, a special code, or not a simple request), cached items are fetched and
     * routed, or pending items are flushed. Otherwise a type 3 becomes a type 72 and a type 74 or
     * 1 schedules a retry. Example: a type 74 item with connection, a simple request and no
     * special code reaches the last block and posts message 3 after 15 s.
     */
    private void dispatchRequest(CacheItem item, int type, boolean latency) {
        if (checkPending(item, latency)) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{ }, 237),
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{ }, 250))
                            .append(NetworkReporter.describeRequest(item, config)).toString(), config);
            return;
        }
        boolean connected = isAvailable();
        // Type 3 counts as a simple request whatever the item is.
        boolean special = NetworkReporter.isSimpleRequest(item, config) || type == 3;
        boolean code = NetworkReporter.isSpecialCode(type);
        Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 9),
                new StringBuilder(StringDecryptor.decryptString(new byte[]{ }, 175))
                        .append(connected)
                        .append(NativeDecoder.decodeString(new byte[]{ }, 180))
                        .append(special)
                        .append(StringDecryptor.decryptString(new byte[]{ }, 209))
                        .append(code).toString(), config);
        if (!connected || code || !special) {
            // With latency false there is no cache fallback, and the request is dropped after
            // logging.
            if (!latency) {
                Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 184),
                        NativeDecoder.decodeString(new byte[]{ }, 251), config);
                return;
            }
            String requestId = NativeDecoder.decodeString(new byte[]{ }, 245);
            boolean found = queryCache(type, requestId, item);
            if (found) {
                // Fetches items for this type using the key built from sequence, a fixed part and
                // suffix.
                List<CacheItem> result = cache.fetch(type, item, connected,
                        sequence + NativeDecoder.decodeString(new byte[]{ }, 25) + suffix);
                // A null or empty fetch is reported as not found, and pendingList is flushed
                // instead.
                if (result == null || result.size() == 0) {
                    Logger2.logWarning(NativeDecoder.decodeString(new byte[]{ }, 117),
                            NativeDecoder.decodeString(new byte[]{ }, 8), config);
                    scheduleFlush(StringDecryptor.decryptString(new byte[]{ }, 98));
                    found = false;
                } else {
                    Logger2.logWarning(NativeDecoder.decodeString(new byte[]{ }, 135),
                            new StringBuilder(NativeDecoder.decodeString(new byte[]{ }, 151))
                                    .append(result.size()).toString(), config);
                    routeList(result, type);
                }
            } else {
                Logger2.logWarning(NativeDecoder.decodeString(new byte[]{ }, 177),
                        NativeDecoder.decodeString(new byte[]{ }, 202), config);
                String key = StringDecryptor.decryptString(new byte[]{ }, 64);
                // When nothing is cached, the per-key map is cleared and pendingList is scheduled
                // for a flush.
                pendingByKey.clear();
                scheduleFlush(key);
            }
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{ }, 180),
                    NativeDecoder.decodeString(new byte[]{ }, 73)
                            .concat(String.valueOf(found)),
                    config);
            return;
        }
        if (type == 3) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 65),
                    NativeDecoder.decodeString(new byte[]{ }, 171), config);
            // Re-enters dispatchRequest with type 72 and the same latency flag.
            sendByTypeInternal(72, latency);
        } else if (type == 74 || type == 1) {
            // Checks for a queued message 3 so that repeated calls do not stack retries.
            boolean pending = handler.hasMessages(3);
            Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 102),
                    StringDecryptor.decryptString(new byte[]{ }, 33)
                            .concat(String.valueOf(pending)), config);
            if (!pending) {
                // 15 * 1000 = 15000 ms before message 3 is handled.
                scheduler.scheduleRetry(3, 15 * 1000L, handler);
            }
        } else {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 19),
                    NativeDecoder.decodeString(new byte[]{ }, 89), config);
        }
    }

    /**
     * With e true the item is submitted at once on the caller's thread with code -1, and
     * submitList does not wait for a result. With e false it goes through the handler or waits in
     * deferredList.
     */
    public void enqueue(CacheItem item, boolean e) {
        if (item == null) {
            return;
        }
        if (e) {
            if (handler == null) {
                Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 128),
                        NativeDecoder.decodeString(new byte[]{ }, 192), config);
                return;
            }
            List<CacheItem> list = new ArrayList<>(1);
            list.add(item);
            submitList(list, true,
                    NativeDecoder.decodeString(new byte[]{ }, 107),
                    -1);
            return;
        }
        // The same lock as message 1, so each item is either replayed from deferredList or sent as
        // message 74, never both.
        synchronized (PreloadScheduler.class) {
            if (ready) {
                Message message = Message.obtain();
                message.obj = item;
                message.what = 74;
                handler.sendMessage(message);
            } else {
                deferredList.add(item);
            }
        }
    }

    /**
     * Posts message code only when the codec is enabled and queryCache reports cached items for
     * key plus a fixed suffix; any failure is only logged.
     */
    public void sendMessageWithKey(int code, String key) {
        try {
            if (!config.getCodec().isEnabled(config.getContext())) {
                Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 91),
                        StringDecryptor.decryptString(new byte[]{ }, 245), config);
                return;
            }
            String requestKey = key + NativeDecoder.decodeString(new byte[]{ }, 222);
            boolean exists = queryCache(code, requestKey, null);
            Logger2.logWarning(NativeDecoder.decodeString(new byte[]{ }, 0),
                    NativeDecoder.decodeString(new byte[]{ }, 195)
                            .concat(String.valueOf(exists)),
                    config);
            if (exists) {
                Message message = Message.obtain();
                message.what = code;
                handler.sendMessage(message);
            }
        } catch (Throwable t) {
            Logger2.logError(t.getMessage(), config);
        }
    }

    /**
     * Stores and reports the item, then dispatches it. A failure in either step is logged and
     * counted as a processing failure, and is not rethrown.
     */
    private void processRequest(CacheItem item, int code, boolean conn) {
        try {
            prepareRequest(item);
            dispatchRequest(item, code, conn);
        } catch (Throwable t) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 48),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{ }, 188))
                            .append(t.getMessage()).toString(), config);
            CacheStats.increment(TaskDispatcher.CacheSettings.processFailed(), 1, config);
        }
    }

    /**
     * Example: with a batch size of 10, eight pending items plus three new ones give 11, so the
     * queued message 5 is cancelled and all 11 are submitted as one batch. Below the size, only a
     * flush is scheduled.
     */
    private void queueAndFlush(List<CacheItem> items, String reason, int code) {
        pendingList.addAll(items);
        CacheCodec codec = config.getCodec();
        if (codec != null && codec.getBatchConfig() != null) {
            maxBatchSize = codec.getBatchConfig().getBatchSize();
        }
        if (pendingList.size() >= maxBatchSize) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            List<CacheItem> batch = new ArrayList<>(pendingList);
            pendingList.clear();
            submitList(batch, false,
                    StringDecryptor.decryptString(new byte[]{ }, 171),
                    code);
            return;
        }
        scheduleFlush(reason);
    }

    private void prepareRequest(CacheItem item) {
        // Resets pendingCount, counts the queued item, stores it in the cache and reports its
        // status and load result, in that order.
        pendingCount.set(0);
        CacheStats.increment(TaskDispatcher.CacheSettings.itemQueued(), 1, config);
        cache.store(item);
        NetworkReporter.reportStatus(item, config, NativeDecoder.decodeString(new byte[]{ }, 161));
        NetworkReporter.reportLoadResult(item, config);
    }

    /**
     * Works as a debounce: removing any queued message 5 and posting a new one restarts the delay,
     * for example 200 ms with no batch config. With an empty pendingList it only logs.
     */
    private void scheduleFlush(String reason) {
        if (pendingList.size() == 0) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{ }, 200),
                    StringDecryptor.decryptString(new byte[]{ }, 36),
                    config);
        } else {
            CacheCodec codec = config.getCodec();
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            long delay = flushDelay;
            if (codec != null && codec.getBatchConfig() != null) {
                delay = codec.getBatchConfig().getFlushDelay();
            }
            handler.sendEmptyMessageDelayed(5, delay);
            pendingList.size();
        }
    }

    private void dispatchList(List<CacheItem> items, String reason, int code) {
        submitList(items, false, reason, code);
    }

    /**
     * Chooses the path from the first item only. Latencies for the whole list are recorded first,
     * and a null first item stops the routing after logging.
     */
    private void routeList(List<CacheItem> items, int code) {
        NetworkReporter.recordLatencies(items, config);
        CacheItem first = items.get(0);
        if (first == null) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 94),
                    StringDecryptor.decryptString(new byte[]{ }, 47), config);
            return;
        }
        // A multi-item list, an offline state or a cache-sourced state takes the first branch. In
        // that branch only type-0, level-2 items under code 74 whose source is not 3 are batched.
        boolean shouldWait = items.size() > 1
                || NetworkReporter.isOffline(config)
                || NetworkReporter.isFromCache(config);
        if (shouldWait) {
            if (first.getEventType() == 0 && first.getLevel() == 2 && code == 74) {
                if (first.getSource() == 3) {
                    String reason = StringDecryptor.decryptString(new byte[]{ }, 58);
                    dispatchList(items, reason, code);
                    return;
                }
                String reason = NativeDecoder.decodeString(new byte[]{ }, 103);
                queueAndFlush(items, reason, code);
                return;
            }
            String reason = StringDecryptor.decryptString(new byte[]{ }, 26);
            dispatchList(items, reason, code);
        } else if (first.getLevel() == 1) {
            String reason = StringDecryptor.decryptString(new byte[]{ }, 5);
            dispatchList(items, reason, code);
        } else if (first.getEventType() == 0 && first.getLevel() == 2) {
            // Example: one item with event type 0, level 2 and source 1 goes to queueAndFlush;
            // with source 3 it is submitted directly.
            if (first.getSource() == 3) {
                String reason = NativeDecoder.decodeString(new byte[]{ }, 214);
                dispatchList(items, reason, code);
            } else {
                String reason = StringDecryptor.decryptString(new byte[]{ }, 243);
                queueAndFlush(items, reason, code);
            }
        } else if (first.getEventType() == 1) {
            String reason = StringDecryptor.decryptString(new byte[]{ }, 253);
            dispatchList(items, reason, code);
        } else if (first.getEventType() == 3) {
            String reason = StringDecryptor.decryptString(new byte[]{ }, 98);
            dispatchList(items, reason, code);
        } else if (first.getEventType() == 2) {
            String reason = StringDecryptor.decryptString(new byte[]{ }, 164);
            dispatchList(items, reason, code);
        } else {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 50),
                    StringDecryptor.decryptString(new byte[]{ }, 199), config);
        }
    }

    /**
     * Passes the shared lock and loader to the dispatcher. Non-immediate submissions then go
     * through waitForResult.
     */
    private void submitList(List<CacheItem> items, boolean e, String reason, int code) {
        scheduler.enqueue(items, e, reason, code, lock, loader);
        if (!e) {
            waitForResult(code);
        }
    }

    /**
     * Always reschedules the pendingList flush and records the entry for the code's type name.
     * Only code 72 blocks, and every other code resets the retry state.
     */
    private void waitForResult(int code) {
        String reason = NativeDecoder.decodeString(new byte[]{ }, 32);
        scheduleFlush(reason);
        NetworkReporter.recordEntry(NetworkReporter.typeName(code));
        if (code == 72) {
            synchronized (lock) {
                try {
                    long start = System.nanoTime();
                    // wait releases the monitor, so another thread can take the lock and notify it
                    // before the five seconds pass.
                    lock.wait(waitTimeoutMillis);
                    // Example: a wake after 4.96 s leaves 40 ms of the timeout, which is under the
                    // 50 ms margin, so it counts as a timeout and no retry follows.
                    long delta = System.nanoTime() - start;
                    // A wait that used up (nearly) the whole timeout means no result arrived
                    if (delta >= waitTimeoutNanos || waitTimeoutNanos - delta < 50_000_000L) {
                        Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 225),
                                StringDecryptor.decryptString(new byte[]{ }, 46), config);
                        return;
                    }
                    // Once woken early, no resend is needed if sending is available again or the
                    // dispatcher has finished.
                    boolean running = isAvailable();
                    if (running) {
                        Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 45),
                                StringDecryptor.decryptString(new byte[]{ }, 97), config);
                        return;
                    }
                    if (dispatcher.isFinished()) {
                        Logger2.logError(NativeDecoder.decodeString(new byte[]{ }, 239),
                                NativeDecoder.decodeString(new byte[]{ }, 205), config);
                        return;
                    }
                    // Reaching this point means an early wake while sending is still not possible
                    // and the dispatcher has not finished, so the retry is counted and another 72
                    // is requested.
                    CacheStats.increment(TaskDispatcher.CacheSettings.sendRetry(), 1, config);
                    retryCount++;
                    if (retryCount < 50) {
                        Logger2.logWarning(StringDecryptor.decryptString(new byte[]{ }, 3),
                                new StringBuilder(NativeDecoder.decodeString(new byte[]{ }, 60))
                                        .append(retryCount).toString(), config);
                        sendMessageWithKey(72, NativeDecoder.decodeString(new byte[]{ }, 22));
                    } else {
                        // Once the limit is reached, the counter returns to 0 and any queued 72 is
                        // removed, which ends the resend cycle.
                        retryCount = 0;
                        if (handler.hasMessages(72)) {
                            handler.removeMessages(72);
                        }
                        Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 73),
                                new StringBuilder(NativeDecoder.decodeString(new byte[]{ }, 19))
                                        .append(retryCount).toString(), config);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged. The interrupt status is not restored, and no
                    // retry follows.
                    Logger2.logError(StringDecryptor.decryptString(new byte[]{ }, 187),
                            new StringBuilder(NativeDecoder.decodeString(new byte[]{ }, 127))
                                    .append(e.getMessage()).toString(), config);
                }
            }
        } else {
            // Any code other than 72 reaches here and cancels outstanding 72 resends.
            retryCount = 0;
            if (handler.hasMessages(72)) {
                handler.removeMessages(72);
            }
        }
    }
}
