/*
 * A process-wide singleton that tracks named, timed events in memory and in several persisted
 * key-value stores, and uploads a summary every 75 counts. recordStart notes the start time, bumps
 * the in-memory count and posts a persisted count increment to the main handler. recordEnd turns
 * the elapsed time into seconds and posts saveDuration. That task adds the seconds to a persisted
 * per-key total, attempts an upload, then updates the running duration passed to SessionTracker.
 * Persisted-store updates and uploads all run as tasks on the main handler, while the in-memory
 * maps are changed on the caller's thread.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local counters and durations for ad stats, reported periodically.
 */
public class AdStatsCache {
    /**
     * Published through double-checked locking in getInstance; the volatile field makes the
     * constructed object visible to other threads.
     */
    private static volatile AdStatsCache instance;
    /**
     * Running duration in seconds that is handed to SessionTracker; 0 means it has not yet been
     * seeded from the store, and -1 means seeding threw.
     */
    private int totalDuration;
    private KeyValueStore timeStore;
    /**
     * Elapsed-realtime reading at construction, used as the session start when uploadStats
     * computes the session length.
     */
    private final long startTime;
    private volatile int totalCount;
    /**
     * Counts recordStart calls made while another key was already open.
     */
    private int overlapCount;
    private final Map<String, Long> durations = new HashMap<>();
    private KeyValueStore uploadStore;
    /**
     * Keys whose start has been recorded and whose end has not; recordEnd removes the entry, so an
     * end without a start is ignored.
     */
    private final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();
    private final Map<String, Integer> eventCounts = new HashMap<>();
    private KeyValueStore countStore;
    private final ConcurrentHashMap<String, Integer> retryCounts = new ConcurrentHashMap<>();
    private KeyValueStore retryStore;

    private AdStatsCache() {
        this.startTime = SystemClock.elapsedRealtime();
        this.totalCount = 0;
        this.overlapCount = 0;
        this.totalDuration = 0;
    }

    /**
     * Static accessors that the posted Runnables below use to reach this instance's private
     * members.
     */
    public static void flushUpload(AdStatsCache adStatsCache) {
        adStatsCache.uploadStats();
    }

    public static KeyValueStore countStoreOf(AdStatsCache adStatsCache) {
        return adStatsCache.getCountStore();
    }

    public static KeyValueStore retryStoreOf(AdStatsCache adStatsCache) {
        return adStatsCache.getRetryStore();
    }

    public static int totalCountOf(AdStatsCache adStatsCache) {
        return adStatsCache.totalCount;
    }

    public static int overlapCountOf(AdStatsCache adStatsCache) {
        return adStatsCache.overlapCount;
    }

    public static int setTotalCount(AdStatsCache adStatsCache, int i) {
        adStatsCache.totalCount = i;
        return i;
    }

    public static KeyValueStore timeStoreOf(AdStatsCache adStatsCache) {
        return adStatsCache.getTimeStore();
    }

    /**
     * The stores are created lazily on first use, each under its own name, so nothing is opened
     * until a stat is actually recorded or read.
     */
    private KeyValueStore getTimeStore() {
        if (this.timeStore == null) {
            this.timeStore = CacheFactory.create(NativeDecoder.decodeString(new byte[]{}, 79));
        }
        return this.timeStore;
    }

    private KeyValueStore getCountStore() {
        if (this.countStore == null) {
            this.countStore = CacheFactory.create(NativeDecoder.decodeString(new byte[]{}, 124));
        }
        return this.countStore;
    }

    public static KeyValueStore uploadStoreOf(AdStatsCache adStatsCache) {
        return adStatsCache.getUploadStore();
    }

    private KeyValueStore getRetryStore() {
        if (this.retryStore == null) {
            this.retryStore = CacheFactory.create(StringDecryptor.decryptString(new byte[]{}, 123));
        }
        return this.retryStore;
    }

    /**
     * Empty keys and keys with no open start are ignored. Elapsed milliseconds are truncated to
     * whole seconds. For example, a start at 10,000 ms and an end at 12,500 ms gives 2; if the key
     * already held 5, it now holds 7.
     */
    public void recordEnd(String key) {
        if (!TextUtils.isEmpty(key)) {
            Long start = this.startTimes.remove(key);
            if (start != null) {
                long endTime = SystemClock.elapsedRealtime();
                long duration = (endTime - start) / 1000L;
                if (duration >= 0) {
                    Long existing = this.durations.get(key);
                    // A missing or negative stored total restarts at 0, so one bad value cannot
                    // drag the sum below zero.
                    if (existing == null || existing < 0) {
                        existing = 0L;
                    }
                    long total = existing + duration;
                    this.durations.put(key, total);
                    // Passes only this interval's seconds, not the new total, because saveDuration
                    // adds it to the persisted per-key sum.
                    saveDuration(key, duration);
                }
            }
        }
    }

    /**
     * The read-modify-write runs as a task on the main handler, so increments posted from several
     * threads are applied one at a time.
     */
    public void incrementRetryCount(final String key) {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                int current = timeStoreOf(AdStatsCache.this).getInt(key, 0);
                timeStoreOf(AdStatsCache.this).putInt(key, current + 1);
            }
        });
    }

    public void incrementCount(final String key) {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                int count = uploadStoreOf(AdStatsCache.this).getInt(key, 0);
                uploadStoreOf(AdStatsCache.this).putInt(key, count + 1);
                // totalCount is 0 only until the first task of this instance runs. After that it
                // is at least 1, so the persisted counter advances at most once per instance. For
                // example, a stored 3 becomes 4, and 4 is written back.
                if (totalCountOf(AdStatsCache.this) == 0) {
                    AdStatsCache.setTotalCount(AdStatsCache.this, AdStatsCache.countStoreOf(AdStatsCache.this).getInt(NativeDecoder.decodeString(new byte[]{}, 174), 0) + 1);
                    AdStatsCache.countStoreOf(AdStatsCache.this).putInt(NativeDecoder.decodeString(new byte[]{}, 255), AdStatsCache.totalCountOf(AdStatsCache.this));
                }
            }
        });
    }

    private KeyValueStore getUploadStore() {
        if (this.uploadStore == null) {
            this.uploadStore = CacheFactory.create(StringDecryptor.decryptString(new byte[]{}, 45));
        }
        return this.uploadStore;
    }

    public static void recordDuration(AdStatsCache adStatsCache, long j) {
        adStatsCache.accumulateDuration(j);
    }

    /**
     * Only when exactly one key is open is that key credited, in memory and through a posted
     * increment of its persisted count. If zero keys or two or more keys are open, nothing is
     * recorded.
     */
    public void flagPending() {
        if (this.startTimes.size() == 1) {
            for (String key : this.startTimes.keySet()) {
                Integer count = this.retryCounts.get(key);
                int newCount = count != null ? count + 1 : 1;
                this.retryCounts.put(key, newCount);
                incrementRetryCount(key);
            }
        }
    }

    public static AdStatsCache getInstance() {
        if (instance == null) {
            synchronized (AdStatsCache.class) {
                if (instance == null) {
                    instance = new AdStatsCache();
                }
            }
        }
        return instance;
    }

    /**
     * Each call restarts the key's timer, even if it is already open, and adds one to both the
     * in-memory and the persisted count for that key.
     */
    public void recordStart(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer currentCount = this.eventCounts.get(key);
            int newCount = currentCount != null ? currentCount + 1 : 1;
            this.eventCounts.put(key, newCount);
            this.startTimes.put(key, SystemClock.elapsedRealtime());
            // Once this key is in the map, a size above one means another key is still open, so
            // the call counts as an overlap.
            if (this.startTimes.size() > 1) {
                this.overlapCount++;
            }
            incrementCount(key);
        }
    }

    /**
     * Called after each saved duration. Every failure, including a null store map, ends the call
     * silently without an upload.
     */
    private void uploadStats() {
        int sum;
        try {
            Map<String, Integer> countStats = getUploadStore().getAll();
            if (countStats == null) {
                return;
            }
            sum = 0;
            for (Integer value : countStats.values()) {
                sum += value;
            }
            // upload only on every 75th recorded count
            if (sum == 0 || sum % 75 != 0) {
                return;
            }
            // The first array holds this process's in-memory count, seconds and flag count per
            // key; keys with no entry are reported as 0.
            final JSONArray statsArray = new JSONArray();
            for (String eventName : this.eventCounts.keySet()) {
                Integer count = this.eventCounts.get(eventName);
                Long duration = this.durations.get(eventName);
                Integer retryCount = this.retryCounts.get(eventName);
                try {
                    JSONObject stat = new JSONObject();
                    stat.put(StringDecryptor.decryptString(new byte[]{}, 91), eventName);
                    stat.put(NativeDecoder.decodeString(new byte[]{}, 46), count != null ? count : 0);
                    stat.put(NativeDecoder.decodeString(new byte[]{}, 92), duration != null ? duration : 0L);
                    stat.put(NativeDecoder.decodeString(new byte[]{}, 235), retryCount != null ? retryCount : 0);
                    statsArray.put(stat);
                } catch (JSONException e1) {
                    Logger2.printStackTrace(e1);
                }
            }
            // The second array holds the persisted values per key, taken from the counts in the
            // upload store and matched with the time and retry stores. It is built only when both
            // of those stores return a map.
            final JSONArray durationArray = new JSONArray();
            Map<String, Long> retryStats = getRetryStore().getAll();
            Map<String, Integer> timeStats = getTimeStore().getAll();
            if (retryStats != null && timeStats != null) {
                for (String eventName : countStats.keySet()) {
                    Integer count = countStats.get(eventName);
                    Long duration = retryStats.get(eventName);
                    Integer retryCount = timeStats.get(eventName);
                    try {
                        JSONObject durationStat = new JSONObject();
                        durationStat.put(NativeDecoder.decodeString(new byte[]{}, 142), eventName);
                        durationStat.put(NativeDecoder.decodeString(new byte[]{}, 118), count != null ? count : 0);
                        durationStat.put(StringDecryptor.decryptString(new byte[]{121, 76, 119, 61, 10}, 135), duration != null ? duration : 0L);
                        durationStat.put(StringDecryptor.decryptString(new byte[]{}, 127), retryCount != null ? retryCount : 0);
                        durationArray.put(durationStat);
                    } catch (JSONException e1) {
                        Logger2.printStackTrace(e1);
                    }
                }
            }
            // Whole seconds since this instance was constructed, captured before the request body
            // is built later.
            final long sessionDuration = (SystemClock.elapsedRealtime() - this.startTime) / 1000L;
            EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
                @Override
                public RequestBuilder build() throws Exception {
                    JSONObject stats = new JSONObject();
                    stats.put(StringDecryptor.decryptString(new byte[]{}, 137), statsArray);
                    stats.put(NativeDecoder.decodeString(new byte[]{}, 47), durationArray);
                    stats.put(StringDecryptor.decryptString(new byte[]{}, 240), sessionDuration);
                    stats.put(StringDecryptor.decryptString(new byte[]{}, 138), AdStatsCache.totalCountOf(AdStatsCache.this));
                    stats.put(StringDecryptor.decryptString(new byte[]{}, 6), overlapCountOf(AdStatsCache.this));
                    return ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[]{}, 232)).setAppName(stats.toString());
                }
            }, NativeDecoder.decodeString(new byte[]{}, 170));
        } catch (Throwable e) {
            // Silently ignore exceptions
        }
    }

    /**
     * The stored per-key total is floored at 0 before the new seconds are added. The upload check
     * then runs before accumulateDuration, so it sees the count state but not the updated running
     * duration.
     */
    public void saveDuration(final String durationKey, final long duration) {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                long retryCount = retryStoreOf(AdStatsCache.this).getLong(durationKey, 0L);
                if (retryCount < 0) {
                    retryCount = 0;
                }
                retryStoreOf(AdStatsCache.this).putLong(durationKey, retryCount + duration);
                flushUpload(AdStatsCache.this);
                recordDuration(AdStatsCache.this, duration);
            }
        });
    }

    private void accumulateDuration(long duration) {
        // On first use, the running value is seeded by summing every persisted per-key total. That
        // sum already includes the interval just written in saveDuration, so the interval is not
        // added again; later calls add only the new interval.
        if (this.totalDuration == 0) {
            try {
                Map<String, Long> retryStats = getRetryStore().getAll();
                if (retryStats != null) {
                    for (Long retryCount : retryStats.values()) {
                        this.totalDuration += retryCount;
                    }
                }
            } catch (Throwable e) {
                this.totalDuration = -1;
            }
        } else {
            this.totalDuration += duration;
        }
        SessionTracker.track(this.totalDuration, totalCountOf(AdStatsCache.this));
    }
}
