/*
 * Counts event names from callers and sends fixed follow-up reports through two reporting channels
 * when usage crosses thresholds. trackEvent drives most of it: it bumps counters, keeps a short
 * list of call times, runs reportCounters, then marks a slot in a 16-entry ring as tracked.
 * recordEvent marks slots as reported, lowering the tracked tally, and six tracked slots trigger a
 * report and clear the ring. reportRate limits calls per time window on its own, and every report
 * goes through reportWithData.
 */
package ad.overlay.container;

import android.text.TextUtils;

import com.deviceinfo.DeviceInfo;
import com.Oo.o.Oo.NativeDecoder;
import com.ralvaren.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.asset.base.SingletonBase;
import app.asset.cache.AdLogger;
import app.promo.host.SdkLogger;
import app.common.text.StringDecryptor;

/**
 * One instance, created when the class loads, holds all counters, so every caller updates the same
 * state.
 */
public class ActivityTabLoader extends SingletonBase {
    // 环形缓冲区的槽位数量
    private static final int CACHE_SIZE = 16;
    // 槽位状态: recordEvent 标记为 1, trackEvent 标记为 2
    private static final int EVENT_TYPE_REPORT = 1;
    private static final int EVENT_TYPE_TRACK = 2;
    private static final ActivityTabLoader instance = new ActivityTabLoader();
    /**
     * Each entry is 0 (unused, also after a reset), EVENT_TYPE_REPORT or EVENT_TYPE_TRACK; the
     * array also serves as the lock for cursor and pendingCount.
     */
    private final int[] slotStates = new int[CACHE_SIZE];
    /**
     * Grows by one per marked slot and is reduced modulo CACHE_SIZE on use; only the six-pending
     * reset sets it back to 0.
     */
    private int cursor;
    /**
     * Number of ring slots holding EVENT_TYPE_TRACK, kept equal to that count by the matching
     * checks in recordEvent and trackEvent.
     */
    private int pendingCount;
    /**
     * Only ever incremented, so each threshold in reportCounters can fire at most once.
     */
    private int eventCount;
    private int matchCount;
    private int requestCount;
    /**
     * Starts at 0 and is reset by reportRate whenever a new window begins.
     */
    private long windowStart;
    /**
     * Holds at most nine trackEvent call times, oldest first.
     */
    private ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * getInstance() 方法
     * 获取单例实例
     *
     */
    public static ActivityTabLoader getInstance() {
        return instance;
    }

    // 请求频率超限时上报
    private void reportInit() {
        // Called by reportRate after it has already reset the window and count.
        report(NativeDecoder.decode(new byte[]{}, 56));
        AdLogger.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 182),
                StringDecryptor.decrypt(new byte[]{}, 42));
    }

    // 追踪状态的槽位累计过多时上报
    private void reportDelay() {
        report(StringDecryptor.decrypt(new byte[]{}, 163));
        AdLogger.logDebugMessage(NativeDecoder.decode(new byte[]{}, 120),
                StringDecryptor.decrypt(new byte[]{}, 192));
    }

    // 事件名为空或包含特定关键字时返回 false
    private boolean shouldAllow(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        // Lowercasing first makes the three substring checks ignore case; null or empty names were
        // rejected above.
        String lower = target.toLowerCase();
        if (lower.contains(NativeDecoder.decode(new byte[]{}, 100))) {
            return false;
        }
        if (lower.contains(NativeDecoder.decode(new byte[]{}, 134))) {
            return false;
        }
        if (lower.contains(StringDecryptor.decrypt(new byte[]{}, 162))) {
            return false;
        }
        return true;
    }

    /*事件计数和匹配计数达到特定值时上报对应事件*/
    public void reportCounters() {
        int eventCount = this.eventCount;
        String eventName;
        // Exact matches instead of >= mean a step fires only on the call that reaches it; for
        // example, the 20th trackEvent reports and the 21st does not.
        switch (eventCount) {
            case 20:
                eventName = NativeDecoder.decode(new byte[]{}, 156);
                report(eventName);
                break;
            case 30:
                eventName = StringDecryptor.decrypt(new byte[]{}, 70);
                report(eventName);
                break;
            case 40:
                eventName = StringDecryptor.decrypt(new byte[]{}, 0);
                report(eventName);
                break;
            case 50:
                eventName = StringDecryptor.decrypt(new byte[]{}, 205);
                report(eventName);
                break;
        }

        int matchCount = this.matchCount;
        switch (matchCount) {
            case 10:
                eventName = StringDecryptor.decrypt(new byte[]{}, 160);
                report(eventName);
                break;
            case 20:
                eventName = NativeDecoder.decode(new byte[]{}, 251);
                report(eventName);
                break;
            case 30:
                eventName = StringDecryptor.decrypt(new byte[]{}, 123);
                report(eventName);
                break;
        }
    }

    // 把当前槽位标记为上报状态
    public void recordEvent(String event) {
        if (!shouldAllow(event)) {
            return;
        }
        synchronized (slotStates) {
            byte[] encodedPrefix = {98, 81, 74, 117, 67, 110, 89, 110, 82, 55, 47, 51, 57, 76, 69, 73, 89, 65, 111, 76,
                    56, 66, 110, 105, 75, 119, 43, 112, 50, 51, 114, 82, 110, 109, 49, 56, 89, 112, 57, 84, 53, 98, 109,
                    90, 108, 80, 89, 61, 10};
            AdLogger.logInfo(NativeDecoder.decode(new byte[]{}, 140),
                    StringDecryptor.decrypt(encodedPrefix, 240) + cursor + NativeDecoder.decode(new byte[]{}, 179) + pendingCount);
            // 环形缓冲区索引
            int slot = cursor %  CACHE_SIZE;
            // 如果该槽位处于追踪状态，释放计数
            if ( slotStates[slot] == EVENT_TYPE_TRACK ) {
                pendingCount--;
            }
            // 标记为上报状态
             slotStates[ cursor %  CACHE_SIZE] = EVENT_TYPE_REPORT;
            cursor++;

        }
    }

    // 上报事件(可带参数)到两个上报通道
    public void reportWithData(String event, Map<String, String> extra) {
        // A null map selects the simple-event call, while the second channel always gets a map,
        // empty when extra is null.
        if (extra != null)  SdkLogger.logEvent(event, extra); else SdkLogger.logSimpleEvent(event);
        // Exceptions from the second channel are swallowed here; the first channel's call sits
        // outside the try.
        try {
            Map<String, Object> obj = new HashMap<>();
            if (extra != null) obj.putAll(extra);
            EventReporter.sendEventWithMap(event, obj);
        } catch (Exception ignored) { }
    }


    
    public void reportParams(Map<String, String> extra) { reportWithData(NativeDecoder.decode(new byte[]{}, 68), extra); AdLogger.logDebugMessage(NativeDecoder.decode(new byte[]{}, 177), NativeDecoder.decode(new byte[]{}, 128)); }

    public void report(String event) {  reportWithData(event, null); }

    /**
     * trackEvent() 方法
     * 追踪事件(event)和匹配计数
     *
     * 功能:
     * - 180 个时间单位内第 10 次事件时上报
     * - 每次调用 reportCounters() 检查计数器
     * - 通过过滤规则的事件把槽位标记为追踪状态
     * 
     * @param event 事件名称
     */
    public void trackEvent(String event) {
        // Counters advance before the shouldAllow check, so rejected names still count toward
        // reportCounters and the burst check.
        eventCount++;
        if(event.equals(StringDecryptor.decrypt(new byte[]{}, 238))){
            matchCount++;
        }
        // The first nine calls only store times; later, if the oldest stored time is within 180 of
        // now, the list is cleared and an event reported, otherwise the window slides. Example:
        // stored times 0 to 8 and now 100 gives 100 - 0 <= 180, so it reports and a new burst must
        // refill nine entries.
        if(timestamps.size() >= 9){
            if(timestamps.size() == 9){
                if(DeviceInfo.currentTime() - timestamps.get(0) <= 180L){
                    timestamps.clear();
                    report(StringDecryptor.decrypt(new byte[]{}, 100));
                } else {
                    timestamps.remove(0);
                    timestamps.add(DeviceInfo.currentTime());
                }
            }
        } else {
            timestamps.add(DeviceInfo.currentTime());
        }
        reportCounters();
        if (!shouldAllow(event)) {
            return;
        }
        synchronized (slotStates) {
            AdLogger.logInfo(StringDecryptor.decrypt(new byte[]{}, 110), StringDecryptor.decrypt(new byte[]{}, 119) + cursor + StringDecryptor.decrypt(new byte[]{}, 221) + pendingCount);
            // 环形缓冲区索引
            int slot = cursor %  CACHE_SIZE;
            // 如果该槽位不是追踪状态，增加计数
             if (slotStates[slot] !=  EVENT_TYPE_TRACK) {
                pendingCount++;
            }
            // 标记为追踪状态
            slotStates[ cursor %  CACHE_SIZE] =  EVENT_TYPE_TRACK;
            cursor++;

            AdLogger.logInfo(NativeDecoder.decode(new byte[]{}, 3), NativeDecoder.decode(new byte[]{}, 135) + cursor + NativeDecoder.decode(new byte[]{}, 234) + pendingCount);

            // 当待处理事件数达到 6 时上报并重置所有状态
            if (pendingCount >= 6){
                reportDelay();
                cursor = 0;
                pendingCount = 0;
                System.arraycopy( new int[CACHE_SIZE], 0,  slotStates, 0, CACHE_SIZE);
            }
        }
    }

    
    // 60000 个时间单位的窗口内请求超过 100 次时上报并重新计数
    public void reportRate(String event) {
        if (!shouldAllow(event)) {
            return;
        }
        String message = NativeDecoder.decode(new byte[]{}, 243) + requestCount + StringDecryptor.decrypt(new byte[]{}, 53) + windowStart;
        AdLogger.logInfo(StringDecryptor.decrypt(new byte[]{}, 8), message);
        long elapsed = DeviceInfo.currentTime() - windowStart;
        // A current time below windowStart, or more than 60000 past it, starts a new window with a
        // zero count.
        if (elapsed > 60000L || elapsed < 0) {
            windowStart = DeviceInfo.currentTime();
            requestCount = 0;
        }
        requestCount++;
        // Example: the 101st call in one window reaches 101, resets the window and calls
        // reportInit; counting restarts from 0.
        if (requestCount > 100) {
            windowStart = DeviceInfo.currentTime();
            requestCount = 0;
            reportInit();
        }
    }

}
