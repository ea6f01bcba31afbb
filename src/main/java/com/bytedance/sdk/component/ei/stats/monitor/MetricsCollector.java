/*
 * Keeps a set of thread-safe long counters plus a text buffer, and turns them into a JSON report.
 * Callers update counters through getters that hand out the live AtomicLong objects, or through
 * record, which adds a duration and bumps the count together. reset zeroes the counters and clears
 * the buffer, while toJson reads them, derives three ratios, and adds data from the request
 * config, its cache codec and static fields of TaskDispatcher. reset and record are synchronized
 * on the instance but toJson is not, so a report taken during a reset can mix values from before
 * and after it.
 */
package com.bytedance.sdk.component.ei.stats.monitor;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.tracker.api.ResponseDetail;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.atomic.AtomicLong;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class MetricsCollector {

    /**
     * Callers append through getLogBuffer; toJson emits the whole text as one field and reset
     * empties it.
     */
    private StringBuffer logBuffer = new StringBuffer();

    /**
     * Sum of every duration passed to record; toJson divides it by count to report an average.
     */
    private AtomicLong totalTime = new AtomicLong(0);

    private AtomicLong count = new AtomicLong(0);

    /**
     * Divided by waitCount in toJson to give an average wait.
     */
    private AtomicLong totalWait = new AtomicLong(0);

    private AtomicLong waitCount = new AtomicLong(0);

    private AtomicLong errorCount = new AtomicLong(0);

    private AtomicLong peakTime = new AtomicLong(0);

    private AtomicLong blockCount = new AtomicLong(0);

    private AtomicLong maxTime = new AtomicLong(0);

    private AtomicLong hitCount = new AtomicLong(0);

    private AtomicLong startCount = new AtomicLong(0);

    private AtomicLong lastTime = new AtomicLong(0);

    private AtomicLong pendingCount = new AtomicLong(0);

    private AtomicLong retryCount = new AtomicLong(0);

    private AtomicLong idleTime = new AtomicLong(0);

    /**
     * Used by toJson as the divisor for flushCount and also reported on its own.
     */
    private AtomicLong queueTime = new AtomicLong(0);

    private AtomicLong cancelCount = new AtomicLong(0);

    private AtomicLong flushCount = new AtomicLong(0);

    private AtomicLong minTime = new AtomicLong(0);

    private AtomicLong sizeBytes = new AtomicLong(0);

    private AtomicLong readTime = new AtomicLong(0);

    /**
     * Used by toJson as the divisor for minTime and also reported on its own.
     */
    private AtomicLong writeCount = new AtomicLong(0);

    private AtomicLong lastWaitTime = new AtomicLong(0);

    private AtomicLong failCount = new AtomicLong(0);

    /**
     * Returns the live counter rather than a copy, so callers change the shared state directly.
     */
    public AtomicLong getStartCount() {
        return startCount;
    }

    public AtomicLong getCancelCount() {
        return cancelCount;
    }

    public AtomicLong getQueueTime() {
        return queueTime;
    }

    public AtomicLong getPendingCount() {
        return pendingCount;
    }

    public AtomicLong getPeakTime() {
        return peakTime;
    }

    public AtomicLong getWaitCount() {
        return waitCount;
    }

    public AtomicLong getSizeBytes() {
        return sizeBytes;
    }

    public AtomicLong getErrorCount() {
        return errorCount;
    }

    public AtomicLong getMinTime() {
        return minTime;
    }

    public AtomicLong getFlushCount() {
        return flushCount;
    }

    public AtomicLong getHitCount() {
        return hitCount;
    }

    public AtomicLong getWriteCount() {
        return writeCount;
    }

    public AtomicLong getTotalTime() {
        return totalTime;
    }

    public AtomicLong getTotalWait() {
        return totalWait;
    }

    public AtomicLong getBlockCount() {
        return blockCount;
    }

    public AtomicLong getReadTime() {
        return readTime;
    }

    public AtomicLong getLastWaitTime() {
        return lastWaitTime;
    }

    public AtomicLong getIdleTime() {
        return idleTime;
    }

    public AtomicLong getRetryCount() {
        return retryCount;
    }

    public AtomicLong getMaxTime() {
        return maxTime;
    }

    public AtomicLong getCount() {
        return count;
    }

    public AtomicLong getFailCount() {
        return failCount;
    }

    /**
     * Shares the instance lock with record, so a reset cannot fall between record's two updates
     * and leave a total without its count.
     */
    public synchronized void reset() {
        getTotalWait().set(0);
        getQueueTime().set(0);
        getWriteCount().set(0);
        getIdleTime().set(0);
        getMinTime().set(0);
        getFlushCount().set(0);
        getRetryCount().set(0);
        getLastTime().set(0);
        getBlockCount().set(0);
        getTotalTime().set(0);
        getErrorCount().set(0);
        getHitCount().set(0);
        getPeakTime().set(0);
        getStartCount().set(0);
        getWaitCount().set(0);
        getCount().set(0);
        getMaxTime().set(0);
        getSizeBytes().set(0);
        getReadTime().set(0);
        getWriteCount().set(0);
        getLastWaitTime().set(0);
        getFailCount().set(0);
        // The buffer is cleared last and any exception there is swallowed, so the counters are
        // already zeroed even if clearing fails.
        try {
            if (logBuffer.length() != 0) {
                logBuffer.setLength(0);
            }
        } catch (Exception e) {

        }

    }


    public AtomicLong getLastTime() {
        return lastTime;
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    /**
     * Synchronized so the sum and the count always move as a pair with respect to reset.
     */
    public synchronized void record(long duration) {
        totalTime.getAndAdd(duration);
        count.incrementAndGet();
    }

    // Builds a report of the counters, their averages and the config's state.
    public JSONObject toJson(long taskSize, RequestConfig config) {
        JSONObject jsonObject = new JSONObject();
        try {
            long acc = getCount().get();
            // Average per recorded call as a float: totalTime 900 over count 3 gives 300.0; with
            // count 0 the divisor becomes 1, so the result equals totalTime instead of dividing by
            // zero.
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 164), getTotalTime().get() * 1.0F / (acc == 0 ? 1 : acc));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 81), acc);
            long acc2 = getWaitCount().get();
            // Same zero guard for the wait average: totalWait 50 over waitCount 0 reports 50.0.
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 145), getTotalWait().get() * 1.0F / (acc2 == 0 ? 1 : acc2));
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 232), acc2);
            // taskSize comes from the caller and is not stored in this object.
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 51), taskSize);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 56), pendingCount.get());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 96), getErrorCount().get());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 142), getPeakTime().get());
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 144), getBlockCount().get());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 142), getHitCount().get());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 69), getStartCount().get());
            long accu9 = getLastTime().get();
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 152), accu9);
            long accu13 = getMaxTime().get();
            long accu12 = getRetryCount().get();
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 205), accu12);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 174), accu13);
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 148), getSizeBytes().get());
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 226), getReadTime().get());
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 109), getWriteCount().get());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 26), getLastWaitTime().get());
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 32), getFailCount().get());
            long accu = getQueueTime().get();
            long accu2 = getWriteCount().get();
            // Ratio of flushCount to queueTime with the same guard; 10 flushes over a queueTime of
            // 4 gives 2.5.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 84), getFlushCount().get() * 1.0F / (accu == 0 ? 1 : accu));
            // Ratio of minTime to writeCount, again with a divisor of 1 when writeCount is 0.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 41), getMinTime().get() * 1.0F / (accu2 == 0 ? 1 : accu2));
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 156), getIdleTime().get());
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 86), accu);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 85), accu2);
            // config must not be null; a null config throws here, the exception is logged below
            // and the report returned holds only the fields put so far.
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 35), config.getReportTag());
            // Static values read from TaskDispatcher at report time, not counters kept by this
            // object.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 198), TaskDispatcher.START_TIME);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 149), TaskDispatcher.lastFetchTime);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 254), logBuffer.toString());
            // The codec is optional: without it both codec fields are left out, and the detail
            // field is also skipped when the codec returns no ResponseDetail.
            CacheCodec codec = config.getCacheCodec();
            if (codec != null) {
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 183), codec.getReportInfo());
                ResponseDetail info = codec.getResponseDetail();
                if (info != null) {
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 45), info.getDetailInfo());
                }
            }


        } catch (Exception exa) {
            // Any failure while building is logged and never thrown, so callers always receive an
            // object, possibly partly filled.
            Logger2.logError(exa);
        }
        return jsonObject;
    }
}
