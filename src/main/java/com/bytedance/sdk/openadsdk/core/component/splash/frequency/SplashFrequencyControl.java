/*
 * Gates splash ads for a slot on a per-slot flag and a stored time window, and serves that slot's
 * last cached ad response. loadMaterial first calls canShow, which needs the flag set and the
 * current epoch second inside [start, end); when outside the window it also sends a limit report.
 * It then parses the cached JSON response and hands its first ad to the callback. renderAd stores
 * the window and flag under the parsed rule id, then queues the reused UpdateTask, which writes
 * the rule config JSON and request id into the constructor-created store. renderSplash matches a
 * cached request id to mark the splash as shown and remove the slot's records.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashRuleParser;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.LoadResult;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashResource;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.config.AdWrapper;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config3.ConfigCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.logging.LogBootstrap;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏频次控制
 * */
public class SplashFrequencyControl extends SplashAdLoader {

    /**
     * Created lazily by getCache and read only through it; volatile so a store assigned on one
     * thread is seen by others.
     */
    private volatile KeyValueStore cacheStore = null;
    // 全量缓存
    private KeyValueStore cache = null;
    /**
     * Created on the first scheduleUpdate and reused afterwards, with only its request swapped.
     */
    private UpdateTask updateTask;

    /**
     * Lazily opens the store that holds the flag, start and end values. It is created on the first
     * call and returned unchanged after that.
     */
    private KeyValueStore getCache() {
        if (cacheStore == null) {
            cacheStore = CacheFactory.getStore(NativeDecoder.decode(new byte[]{}, 149));
        }
        return cacheStore;
    }

    /**
     * The constructor opens the store that holds cached ad responses, rule configs and request
     * ids, so it is ready before any method runs.
     */
    public SplashFrequencyControl() {
        cache = CacheFactory.getStore(StringDecryptor.decryptString(new byte[]{}, 95));
    }

    /**
     * Static accessor that lets the inner UpdateTask reach the outer instance's response store.
     */
    public  static KeyValueStore cacheOf(SplashFrequencyControl control) {
        return control.cache;
    }

    // 频次控制，检查是否需要上报限制状态
    private boolean reportLimit(String posId) {
        // Reads the slot's window and converts the current time to whole seconds; see
        // getFrequencyState.
        FrequencyState state = getFrequencyState(posId);
        if (state.blocked) {
            EventReporter.getInstance().reportWithTag(new RequestBodyProvider() {
                @Override
                public RequestBuilder build() throws Exception {
                    // Elapsed seconds since the window start, sent as whole hours: with start 1000
                    // and current 8200, 7200 seconds gives 2.
                    long seconds = state.currentTime - state.startTime;
                    JSONObject extra = new JSONObject();
                    extra.putOpt(StringDecryptor.decryptString(new byte[]{}, 94), 0);
                    extra.putOpt(StringDecryptor.decryptString(new byte[]{}, 81), seconds / 3600);
                    return ReportBuilder.create().setType(4).setPlacementId(posId).setExtra(extra.toString());
                }
            });

        }
        return state.blocked;
    }

    /**
     * Hands the callback the cached ad for the slot, or null, once the gate passes; on a blocked
     * gate it calls onTimeout instead.
     */
    @Override
    public void loadMaterial(SplashMaterial callback, String adTypeId, final SplashAdLoader.SplashLoadCallback callback2) {

        // Without a slot id or a callback there is nothing to deliver, so the call returns with no
        // callback at all.
        if (TextUtils.isEmpty(adTypeId) || callback2 == null) {
            return;
        }

        // checkAndPrepare has already filled the material's error fields when it returns false.
        if (!checkAndPrepare(callback, adTypeId)) {
            callback2.onTimeout();
            return;
        }
        boolean isCacheValid = true;

        AdResponse adResponse = null;
        SplashAd3 splashAd3 = null;
        try {
            adResponse = getAdResponse(adTypeId);
            splashAd3 = new SplashAd3(adResponse, isCacheValid);

            AdInfo3 adInfo3 =null;
            if (adResponse != null
                    && adResponse.getAds() != null
                    && !adResponse.getAds().isEmpty()) {
                // Only the first ad of the cached response is used.
                adInfo3 = adResponse.getAds().get(0);
            }
            if (adInfo3 != null) {
                splashAd3.setAdInfo(adInfo3);
            }
            int liveStatus = LiveAdManager.getInstance().getLiveStatus(adInfo3);
            // At live status 3 the result becomes null, so the callback receives no material.
            if (liveStatus == 3) {
                // 该状态下不回传素材
                splashAd3.setAdInfo(null);
                splashAd3 = null;
            }
        } catch (Throwable ignored) {
        }

        // Reached on every path past the gate, including a missing cache entry or a thrown error,
        // so callers must accept null.
        callback2.onAdLoaded(splashAd3);

        // When logging is disabled, the slot's records are removed after delivery, so the next
        // load finds the flag unset.
        if (!ConfigCache.getInstance().isLogEnabled()) {
            recordShow(adTypeId);
        }
    }

    @Override
    public void renderAd(AdWrapper adRequest, AdData adRender, boolean isDestroy) {

        if (adRequest == null) {
            return;
        }

        // A rule id of zero or less means no rule applies, so nothing is recorded or scheduled.
        int showTimes = SplashRuleParser.getRuleId(adRequest);
        if (showTimes <= 0) {
            return;
        }

        // 记录展示频次
        recordFrequency(showTimes, adRequest.getAdMeta().getExpireAt());

        // 缓存频次规则校验开关
        scheduleUpdate(adRequest);
    }

    private AdResponse getAdResponse(String adTypeId) {
        if (TextUtils.isEmpty(adTypeId)) return null;
        // The cached response is stored as a JSON string under a key prefix plus the slot id.
        // Malformed JSON falls through to null.
        String result = cache.get(NativeDecoder.decode(new byte[]{}, 56) + adTypeId, (String) null);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                AdResponseParser.Result parser = AdResponseParser.Result
                        .parse(json);
                if (parser != null && parser.adResponse != null) {
                    return parser.adResponse;
                }
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    @Override
    public void reportEvent(String adTypeId, String eventName, boolean fromLocal,
                            boolean fromCache, Object extra) {
    }

    /**
     * 记录展示频次
     */
    private void recordFrequency(int showTimes, long expireAt) {
        // Stores the end time, the current epoch second as start, and a true flag, each keyed by
        // the rule id.
        KeyValueStore cache = getCache();
        cache.put(StringDecryptor.decryptString(new byte[]{}, 109) + showTimes, expireAt);
        cache.put(NativeDecoder.decode(new byte[]{}, 168) + showTimes, (System.currentTimeMillis() / 1000));
        cache.put(StringDecryptor.decryptString(new byte[]{}, 58) + showTimes, true);
    }

    // 清除该广告位的频次缓存记录
    private void recordShow(String adTypeId) {
        // One entry is removed from the response store and two from the window store. The removal
        // is logged.
        if (TextUtils.isEmpty(adTypeId)) return;

        KeyValueStore cache = getCache();
        this.cache.remove(StringDecryptor.decryptString(new byte[]{}, 91) + adTypeId);

        if (cache != null) {
            cache.remove(StringDecryptor.decryptString(new byte[]{}, 98) + adTypeId);
            cache.remove(NativeDecoder.decode(new byte[]{}, 218) + adTypeId);
        }

        LogBootstrap.logError(StringDecryptor.decryptString(new byte[]{}, 56),
                StringDecryptor.decryptString(new byte[]{}, 248) + adTypeId);
    }

    @Override
    public void renderSplash(LoadResult<SplashResource, SplashMaterial> controller, AdInfo3 adInfo, AdData adRenderInfo,
                             boolean isDestroy) {
        if (adInfo == null) {
            return;
        }

        // Before the shown check, a destroyed splash stores its request id.
        if (isDestroy) {
            cache.put(StringDecryptor.decryptString(new byte[]{}, 7), adInfo.getRequestId());
        }

        // isSplashShown is inherited; once set, later calls do nothing but the store above.
        if (isSplashShown.get()) {
            return;
        }

        String cachedValue = cache.get(StringDecryptor.decryptString(new byte[]{}, 76) + AdUtils2.getSlotId(adInfo), "");
        // A match requires a non-empty cached id equal to this ad's request id. Only then is the
        // splash marked shown, the records cleared and the controller told of a cache hit.
        if (!TextUtils.isEmpty(cachedValue) && cachedValue.equals(adInfo.getRequestId())) {
            isSplashShown.set(true);
            LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 107), NativeDecoder.decode(new byte[]{}, 10) + cachedValue);
            recordShow(adRenderInfo != null ? adRenderInfo.getCodeId() : null);

            if (controller != null) {
                controller.onCacheHit();
            }
        }
    }


    @Override
    public void showSplash() {
    }

    @Override
    public void release() {
        try {
            // Clears both stores; any failure is swallowed so release never throws.
            CacheFactory.getStore(NativeDecoder.decode(new byte[]{}, 132)).clear();
            CacheFactory.getStore(StringDecryptor.decryptString(new byte[]{}, 238)).clear();
        } catch (Throwable ignored) {
        }
    }

    public static void prepare() {
        SdkContext.getInstance().ensureInitialized();
    }

    // pre check and deliver error state
    private boolean checkAndPrepare(SplashMaterial callback, String adTypeId) {
        // On a blocked gate the material gets status 0, error type 1 and a message, and the caller
        // then times out.
        if (canShow(adTypeId)) {
            return true;
        }
        if (callback != null) {
            callback.setStatus(0);
            callback.setErrorType(1);
            callback.setMessage(StringDecryptor.decryptString(new byte[]{}, 135));
        }
        return false;
    }

    public boolean canShow(String adTypeId) {
        if (TextUtils.isEmpty(adTypeId)) return false;
        KeyValueStore cache = getCache();
        // The flag is checked first, so the window lookup and any limit report happen only for
        // slots whose flag is set.
        return cache.get(StringDecryptor.decryptString(new byte[]{}, 49) + adTypeId, false) && !reportLimit(adTypeId);
    }


    /**
     * Builds a snapshot of the slot's window in epoch seconds. An empty slot id returns the
     * defaults, which are blocked.
     */
    private FrequencyState getFrequencyState(String adTypeId) {
        FrequencyState state = new FrequencyState();
        if (TextUtils.isEmpty(adTypeId)) {
            return state;
        }

        KeyValueStore cache = getCache();
        long endTime = cache.get(StringDecryptor.decryptString(new byte[]{}, 223) + adTypeId, 0L);
        long startTime = cache.get(NativeDecoder.decode(new byte[]{}, 243) + adTypeId, 0L);
        long current = System.currentTimeMillis() / 1000;
        // Blocked outside [start, end): with start 1000 and end 4600, current 2000 passes and 5000
        // is blocked. Missing keys read as 0, so current >= 0 blocks.
        boolean result = current < startTime || current >= endTime;

        state.blocked = result;
        //记录当前的状态
        state.startTime = startTime;
        state.endTime = endTime;
        state.currentTime = current;

        return state;
    }

    // cache the rules
    private void scheduleUpdate(AdWrapper adRequest) {
        if (updateTask == null) {
            updateTask = new UpdateTask(adRequest);
        } else {
            updateTask.updateRequest(adRequest);
        }
        // The same task object is queued each time, so a run sees whichever request was set last.
        ThreadPool.execute(updateTask, 10);
    }

    public static class FrequencyState {
        /**
         * Defaults to blocked so a state never filled in still denies showing.
         */
        public boolean blocked = true;
        public long startTime = 0L;
        public long endTime = 0L;
        public long currentTime = 0L;
    }

    /**
     * Inner class, so it writes into the enclosing instance's response store through cacheOf.
     */
    public class UpdateTask extends NamedRunnable {

        private AdWrapper adRequest;

        public UpdateTask(AdWrapper adRequest) {
            super(StringDecryptor.decryptString(new byte[]{}, 4));
            this.adRequest = adRequest;
        }

        @Override
        public void run() {
            updateCache();
        }

        public void updateRequest(AdWrapper adRequest) {
            this.adRequest = adRequest;
        }

        private void updateCache() {
            try {
                int showTimes = SplashRuleParser.getRuleId(adRequest);
                if (showTimes <= 0) {
                    return;
                }
                String cachedId = cacheOf(SplashFrequencyControl.this).get(NativeDecoder.decode(new byte[]{}, 11), "");
                // If the stored request id equals this request's id, the rule is skipped and only
                // a log line is written.
                if (!TextUtils.isEmpty(cachedId) && cachedId.equals(adRequest.getAdMeta().getRequestId())) {
                    LogBootstrap.logError(NativeDecoder.decode(new byte[]{}, 44),
                            NativeDecoder.decode(new byte[]{}, 134) + showTimes
                                    + StringDecryptor.decryptString(new byte[]{}, 33) + adRequest.getAdMeta().getRequestId());
                    return;
                }

                // 写入频次规则
                JSONObject date = adRequest.getRuleConfig().toJson();
                // The config is written only when toJson returns non-null, but the request id
                // below is written either way. Any exception ends the update silently.
                if (date != null) {
                    cacheOf(SplashFrequencyControl.this).put(NativeDecoder.decode(new byte[]{}, 165) + showTimes, date.toString());
                }
                cacheOf(SplashFrequencyControl.this).put(NativeDecoder.decode(new byte[]{}, 200) + showTimes, adRequest.getAdMeta().getRequestId());
                LogBootstrap.logError(StringDecryptor.decryptString(new byte[]{}, 132),
                        NativeDecoder.decode(new byte[]{}, 60) + showTimes
                                + NativeDecoder.decode(new byte[]{}, 4) + adRequest.getAdMeta().getRequestId());
            } catch (Throwable ignored) {
            }
        }
    }
}
