/*
 * Runs one ad-load check for an AdInfo3. load stores the listener and ad, then decideFlow reads
 * switches from the ad's track JSON and either ends at once or sends a config request tagged with
 * flow 1, 2 or 3. The request result comes back through handleConfig into onConfigResult, while an
 * optional main-thread timeout task races it. The loading and finished flags decide which of the
 * two wins: the callback sets loading, so a later timeout does nothing, and the timeout sets
 * finished, so a later callback returns early. Every ending path writes status and result code
 * onto the ad, calls one listener method, reports, then releases.
 */
package com.bytedance.sdk.openadsdk.core.rewardcheck;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按下发配置处理广告加载校验流程：
 * 1) 根据开关与模式决定是否发起配置请求。
 * 2) 配置拉取与结果校验。
 * 3) 结果上报与超时控制。
 */
public class AdLoadTracker {

    /**
     * Status for which report sends nothing; decideFlow sets it when the check switch is 0.
     */
    private static final int STS_DISABLED = 0;

    /**
     * Result codes kept in resultCode and reported. The timeout task ends with CODE_REQ_FAIL,
     * while decideFlow uses CODE_TIMEOUT for branches that skip the request.
     */
    private static final int CODE_VERSION_OUT = 100001;
    private static final int CODE_TIMEOUT = 100002;
    private static final int CODE_REQ_FAIL = 100003;
    private static final int CODE_AD_ID_EMPTY = 100004;
    private static final int CODE_STRATEGY_EMPTY = 100005;
    private static final int CODE_INTERACTION_EMPTY = 100006;
    private static final int CODE_UPGRADE = 100007;
    private static final int CODE_OK = 100000;

    private LoadListener listener;
    private String deepLink;
    /**
     * Stays -1 until decideFlow picks a branch; each branch sets one value from 0 to 7.
     */
    private int status = -1;
    /**
     * Stays -1 when the run ends through finishWithoutResult, which sets no code.
     */
    private long resultCode = -1;
    private AdInfo3 ad;
    /**
     * Millisecond timestamps; startTime and endTime come from the public setters and loadedTime is
     * set inside report.
     */
    private long startTime = -1;
    private long endTime = -1;
    private long loadedTime = -1;
    /**
     * Set by the timeout task so that a late config callback is ignored.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set by the config callback so that a late timeout task does nothing.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Passed to AdUtils2.getTypeName to choose the reported event name.
     */
    private int flowType;

    public AdLoadTracker(int flowType) {
        this.flowType = flowType;
    }

    private void setLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    /**
     * Posted on the main handler by launchFlow when the wait time is positive; release removes it.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // 配置请求超时
            if (loading.get()) return;
            // Marked before finishing so that a callback arriving afterwards returns at its first
            // check.
            finished.set(true);
            finishWithCodeOf(AdLoadTracker.this, CODE_REQ_FAIL); // 请求超时
        }
    };

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Copies status and result code, not timings, onto the ad; it does nothing when no ad is set.
     */
    private void applyTimings() {
        if (ad != null) {
            ad.setLoadStatus(status);
            ad.setResultCode(resultCode);
        }
    }

    /**
     * Each exit sets a status before finishing. With the check on and no ad message: mode 0 gives
     * 3 or 2; within the threshold window it gives 6 or 4; otherwise it gives 7 or 5.
     */
    private void decideFlow(AdInfo3 info, final LoadListener listener) {
        // 广告加载流程入口：按开关与模式分发到三个分支。
        JSONObject trackJson = info.getTrackJson();
        // Without track JSON the status stays at -1 and no request is made.
        if (trackJson == null) {
            setStatus(-1);
            finishWithoutResult();
            return;
        }
        // The show-fail flag is normalized, so any value other than 1 counts as 0.
        int isCheck = trackJson.optInt(NativeDecoder.decodeString(new byte[]{}, 175), 0);
        int cloudCheckMode = trackJson.optInt(NativeDecoder.decodeString(new byte[]{}, 136), 0);
        int isShowFail = trackJson.optInt(StringDecryptor.decryptString(new byte[]{}, 139), 0) == 1 ? 1 : 0;
        if (isCheck == 0) {
            setStatus(0);
            finishWithoutResult();
            return;
        }
        // A non-empty ad message ends the run with status 1 before any mode is checked.
        if (!TextUtils.isEmpty(info.getAdMessage())) {
            setStatus(1);
            finishWithoutResult();
            return;
        }
        // Mode 0 never uses the threshold: show-fail sends a direct request (3), otherwise the run
        // ends at once with CODE_TIMEOUT (2).
        if (cloudCheckMode == 0) {
            if (isShowFail != 0) {
                setStatus(3);
                startDirectFlow(info, listener);
                return;
            } else {
                setStatus(2);
                finishWithCode(CODE_TIMEOUT);
                return;
            }
        }
        boolean hitWait = false;
        // Threshold is in seconds; a value of 0 or less turns the window check off. Example:
        // threshold 60, now 1000 and rating 970 give a difference of 30, which hits the window.
        long threshold = trackJson.optLong(NativeDecoder.decodeString(new byte[]{}, 66), 0);
        if (threshold > 0) {
            double rating = AdUtils2.getRating(info);
            long now = System.currentTimeMillis() / 1000;
            // 当前时间（秒）与该值之差不超过阈值
            if (Math.abs(now - rating) <= threshold) {
                hitWait = true;
            }
        }
        // Inside the window, show-fail 0 ends at once (4) and show-fail 1 sends a direct request
        // (6).
        if (hitWait) {
            if (isShowFail == 0) {
                setStatus(4);
                finishWithCode(CODE_TIMEOUT);
                return;
            }
            setStatus(6);
            startDirectFlow(info, listener);
            return;
        }
        // Outside the window, show-fail 0 uses the wait flow (5) and show-fail 1 uses the fallback
        // flow (7).
        if (isShowFail == 0) {
            setStatus(5);
            startWaitFlow(info, listener);
        } else {
            setStatus(7);
            startFallbackFlow(info, listener);
        }
    }

    /**
     * Static entry point used by the timeout runnable.
     */
    public static void finishWithCodeOf(AdLoadTracker tracker, long code) {
        tracker.finishWithCode(code);
    }

    /**
     * Reports through onReady; resultCode keeps whatever value it already has.
     */
    private void finishWithoutResult() {
        // 未发起配置请求即结束
        applyTimings();
        AdInfo3 target = this.ad;
        if (listener != null) listener.onReady();
        report(target);
        release();
    }

    /**
     * Reports through onTimeout even when the code is not a timeout, for example CODE_AD_ID_EMPTY.
     */
    private void finishWithCode(long code) {
        this.resultCode = code;
        applyTimings();
        AdInfo3 target = this.ad;
        if (listener != null) listener.onTimeout();
        report(target);
        release();
    }

    /**
     * The only path that calls onResult; success is true only for CODE_OK.
     */
    private void finishWithResult(boolean success, long code) {
        this.resultCode = code;
        applyTimings();
        AdInfo3 target = this.ad;
        if (listener != null) listener.onResult(success, code);
        report(target);
        release();
    }

    /**
     * Sets loadedTime first, so load and total durations are measured up to this call.
     */
    private void report(AdInfo3 info) {
        setLoadedTime(System.currentTimeMillis());
        if (status == STS_DISABLED) { // 状态为 0 时不上报
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            String eventName = AdUtils2.getTypeName(flowType);
            // Each duration becomes -1 when negative, which also covers an unset timestamp.
            // Example: start 1000, end 1400, loaded 1500 give 400, 100 and 500.
            long requestResultTtm = endTime - startTime < 0 ? -1 : endTime - startTime;
            obj.put(StringDecryptor.decryptString(new byte[]{}, 66), requestResultTtm);
            long loadResultTtm = loadedTime - endTime < 0 ? -1 : loadedTime - endTime;
            obj.put(NativeDecoder.decodeString(new byte[]{}, 71), loadResultTtm);
            long entireTtm = loadedTime - startTime < 0 ? -1 : loadedTime - startTime;
            obj.put(StringDecryptor.decryptString(new byte[]{}, 58), entireTtm);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 139), status);
            obj.put(NativeDecoder.decodeString(new byte[]{}, 139), resultCode);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 26), deepLink);
            // Adds a value from the track JSON, or -1 when the ad has no track JSON.
            if (info != null) {
                obj.put(StringDecryptor.decryptString(new byte[]{}, 129), info.getTrackJson() == null ? -1 : info.getTrackJson().optLong(
                        NativeDecoder.decodeString(new byte[]{}, 95), 0));
            }
            // Any failure while building or sending is swallowed, so the finish path still
            // releases.
            AdEventReporter2.sendNamedJson(info, eventName, obj);
        } catch (
                Exception ignored) {
        }
    }

    /**
     * Flow numbers 1, 2 and 3 go into the request; onConfigResult fills in interaction data only
     * for 2 and 3.
     */
    private void startDirectFlow(AdInfo3 info, LoadListener listener) {
        launchFlow(1, info, listener);
    }

    private void startWaitFlow(AdInfo3 info, LoadListener listener) {
        launchFlow(2, info, listener);
    }

    private void startFallbackFlow(AdInfo3 info, LoadListener listener) {
        launchFlow(3, info, listener);
    }

    /**
     * The timeout is posted before the request is sent. With a wait time of 0 no timeout is
     * posted, and only the callback can end the run.
     */
    private void launchFlow(final int flow, final AdInfo3 info, final LoadListener listener) {
        JSONObject trackJson = info.getTrackJson();
        long waitTime = trackJson == null ? 0 : trackJson.optLong(StringDecryptor.decryptString(new byte[]{}, 57), 0);
        if (waitTime > 0) {
            HandlerUtils.getMainHandler().postDelayed(timeoutTask, waitTime);
        }
        JSONObject request = buildConfigRequest(flow, info);
        SdkContext.getInstance().requestConfig(request, new ConfigCallback<AdPolicyConfig>() {
            @Override
            public void onResult(AdPolicyConfig data, long code, long costTime) {
                try {
                    // If onConfigResult throws after setting loading, the timeout task no longer
                    // finishes the run, so no listener call or report follows.
                    handleConfig(AdLoadTracker.this, flow, info, data, code);
                } catch (Exception e) {
                    Logger2.printError(e);
                    String message = e.getMessage();
                }
            }
        });
    }

    /**
     * Wraps the single signed item in an array and adds the flow number; a JSON failure returns
     * whatever was already filled.
     */
    private JSONObject buildConfigRequest(int flow, AdInfo3 info) {
        JSONObject request = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            items.put(buildRequest(info, flow));
            request.put(NativeDecoder.decodeString(new byte[]{}, 125), items);
            request.put(NativeDecoder.decodeString(new byte[]{}, 88), flow);
        } catch (JSONException e) {
            e.getMessage();
        }
        return request;
    }

    public static void handleConfig(final AdLoadTracker tracker, final int flow, final AdInfo3 info, final AdPolicyConfig data, long result) throws JSONException {
        tracker.onConfigResult(flow, info, data, result);
    }

    /**
     * The order of checks matters: null data or an in-range version wins over the result code, and
     * the code wins over the entry lookup.
     */
    private void onConfigResult(int flow, AdInfo3 info, AdPolicyConfig data, long result) throws JSONException {
        // The timeout already finished this run.
        if (finished.get()) return;
        // Set before any finish so that a pending timeout becomes a no-op.
        loading.set(true);
        // In-range means a version from 20001 to 99999; the raw request result is passed on as the
        // failure code.
        if (data == null || data.isVersionInRange()) {
            finishWithResult(false, result);
            return;
        }
        if (result != 20000) {
            finishWithCode(CODE_VERSION_OUT);
            return;
        }
        // Uses the same key scheme as AdPolicyConfig.parse. A null key, caused by an empty unique
        // key or tag, ends with CODE_AD_ID_EMPTY.
        String key = AdPolicyConfig.buildKey(info.getUniqueKey(), info.getPlaceholderTag());
        JSONObject current = (key == null) ? null : data.entries.get(key);
        if (current == null) { // 未找到对应条目
            finishWithCode(CODE_AD_ID_EMPTY);
            return;
        }
        if (!current.has(NativeDecoder.decodeString(new byte[]{}, 196))) { // 缺少必需字段
            finishWithCode(CODE_STRATEGY_EMPTY);
            return;
        }
        // A true flag means success. For flows 2 and 3 it also needs both strings, and the extra
        // string must parse as JSON or a JSONException reaches launchFlow.
        if (current.optBoolean(StringDecryptor.decryptString(new byte[]{}, 80))) {
            // 等待/兜底时回填互动参数
            if (flow == 2 || flow == 3) {
                String interaction = current.optString(StringDecryptor.decryptString(new byte[]{}, 24));
                String extra = current.optString(StringDecryptor.decryptString(new byte[]{}, 69));
                if (TextUtils.isEmpty(interaction) || TextUtils.isEmpty(extra)) {
                    finishWithCode(CODE_INTERACTION_EMPTY);
                    return;
                }
                info.setInteractionInfo(interaction);
                JSONObject extraJson = new JSONObject(extra);
                info.setExtraMap(mergeJsonIntoMap(extraJson, info.getExtraMap()));
            }
            finishWithResult(true, CODE_OK);
            return;
        }
        // Otherwise the stored deep link goes into the report and the run ends with success false
        // and CODE_UPGRADE.
        deepLink = current.optString(StringDecryptor.decryptString(new byte[]{}, 55));
        finishWithResult(false, CODE_UPGRADE);
    }

    /**
     * Mutates and returns dest when it is non-null. A null json returns dest unchanged, possibly
     * null. Existing keys are overwritten and empty keys are skipped.
     */
    public static Map<String, Object> mergeJsonIntoMap(JSONObject json, Map<String, Object> dest) {
        if (json == null) return dest;
        if (dest == null) dest = new HashMap<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) continue;
            Object value = json.opt(key);
            dest.put(key, value);
        }
        return dest;
    }

    /**
     * The extra map is serialized to a JSON string, or "" when it is null or empty. Failures are
     * swallowed, so the item may be partly filled.
     */
    private JSONObject buildRequest(AdInfo3 info, int flow) {
        JSONObject request = new JSONObject();
        try {
            String uniqueKey = info.getUniqueKey();
            String slot = info.getSlotName();
            String extra = "";
            Map<String, Object> extraObj = info.getExtraMap();
            if (extraObj != null) {
                JSONObject extraJson = new JSONObject();
                Set<Map.Entry<String, Object>> entrySet = extraObj.entrySet();
                if (!entrySet.isEmpty()) {
                    for (Map.Entry<String, Object> entry : extraObj.entrySet()) {
                        extraJson.put(entry.getKey(), entry.getValue());
                    }
                }
                if (extraJson.length() > 0) extra = extraJson.toString();
            }
            String placeholderTag = info.getPlaceholderTag();
            fillReport(uniqueKey, slot, extra, placeholderTag, flow, request);
        } catch (Exception ignored) {
        }
        return request;
    }

    /**
     * Signs the uppercase hash of fixed separators interleaved with key, seconds, slot, extra and
     * tag. The same second value goes into the signature and the time field.
     */
    private void fillReport(String uniqueKey, String slot, String extra, String placeholderTag, int flow, JSONObject sink) throws JSONException {
        long now = System.currentTimeMillis();
        int time = (int) (now / 1000);
        String signature = HashUtils.hash(
                NativeDecoder.decodeString(new byte[]{}, 253) +
                        uniqueKey +
                        StringDecryptor.decryptString(new byte[]{}, 35) +
                        time +
                        StringDecryptor.decryptString(new byte[]{}, 225) +
                        slot +
                        NativeDecoder.decodeString(new byte[]{}, 68) +
                        extra +
                        NativeDecoder.decodeString(new byte[]{}, 15) +
                        placeholderTag
        ).toUpperCase();

        sink.put(NativeDecoder.decodeString(new byte[]{}, 1), uniqueKey);
        sink.put(NativeDecoder.decodeString(new byte[]{}, 152), time);
        sink.put(NativeDecoder.decodeString(new byte[]{}, 60), slot);
        sink.put(NativeDecoder.decodeString(new byte[]{}, 60), extra);
        sink.put(StringDecryptor.decryptString(new byte[]{}, 102), placeholderTag);
        sink.put(StringDecryptor.decryptString(new byte[]{}, 99), signature);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Clears the listener and any pending timeout; every finish path calls it, and calling it
     * again does no harm.
     */
    public void release() {
        listener = null;
        HandlerUtils.getMainHandler().removeCallbacks(timeoutTask);
    }

    /**
     * The listener and ad must be set before decideFlow, since finish paths read them. The
     * returned status is decided synchronously; request results arrive later through the listener.
     */
    public long load(AdInfo3 info, final LoadListener listener) {
        this.listener = listener;
        this.ad = info;
        decideFlow(info, listener);
        return status;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static accessors that expose the race flags to other code.
     */
    public static AtomicBoolean getLoadingFlag(AdLoadTracker tracker) {
        return tracker.loading;
    }

    public static AtomicBoolean getFinishedFlag(AdLoadTracker tracker) {
        return tracker.finished;
    }

}
