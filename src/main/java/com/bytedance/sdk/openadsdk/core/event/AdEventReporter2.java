/*
 * Builds and sends ad analytics events through EventReport.ReportBuilder. Most public methods
 * check their inputs and then call sendCallbackEvent, which fills the builder with the ad's id and
 * category plus an event name and label. It also passes a ReportCallback whose onReport adds that
 * method's fields to the outgoing JSON. Map payloads go through sendMapPayloadEvent, which copies
 * the map into a JSONObject, lets AdExtraAppender add ad fields, and stores the result as a
 * string. reportAdEvent and reportAdClick gather device, consent and SDK state, route impression
 * or click URLs, and notify live, metrics and cache helpers. The static callCount is shared across
 * show reports and drives periodic bookkeeping.
 */
package com.bytedance.sdk.openadsdk.core.event;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ContextInfo;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.AdShowTracker;
import com.bytedance.sdk.openadsdk.core.ShowRecorder;
import com.bytedance.sdk.openadsdk.core.config.AdMetrics;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdTimingInfo;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceFingerprint;
import com.bytedance.sdk.openadsdk.core.device2.SlotLabelHelper;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.TagConverter;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.analytics.ReportDispatcher;
import com.bytedance.sdk.openadsdk.core.config3.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup;
import com.bytedance.sdk.openadsdk.core.dislike.model.DislikeReason;
import com.bytedance.sdk.openadsdk.core.preload.AdCache;
import com.bytedance.sdk.openadsdk.core.plugin2.ShowNotifier;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;
import com.bytedance.sdk.openadsdk.api.model.ad.AdData;
import com.bytedance.sdk.openadsdk.common.dislike.base.DislikeNode;
import com.bytedance.sdk.openadsdk.metasec.MetaSecManager;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.tracking.AdExtraAppender;
import com.bytedance.sdk.openadsdk.util.ThreadPool;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;


import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告事件上报方法，底层通过 EventReport.ReportBuilder 构建并发送事件。
 */
public class AdEventReporter2 {

    /**
     * Counts reportAdEvent calls that got past the null check. It is read inside that method's
     * callback, by the every-fifth-call session update, and by SlotLabelHelper.record, so changing
     * when it is incremented shifts all three.
     */
    public static int callCount;

    /**
     * Adds the video material id (when the ad has video), the device fingerprint, the SDK common
     * parameter and the ad's request info to the map, then sends it as a map payload event.
     */
    public static void sendWithCommonParams(AdInfo3 adInfo, String tag, String action, Map<String, Object> values) {
        MaterialInfo videoInfo = adInfo.getVideoAd();
        // A null map is replaced with a new HashMap so the common fields still go out. A non-null
        // map belongs to the caller and is changed in place, so the caller sees the added keys
        // afterwards.
        if (values == null) {
            values = new HashMap<>();
        }
        // Ads without a MaterialInfo skip only the material id; the other three common fields are
        // still added.
        if (videoInfo != null) {
            values.put(NativeDecoder.decode(new byte[]{}, 72), videoInfo.getMaterialId());
        }
        values.put(NativeDecoder.decode(new byte[]{}, 57), DeviceFingerprint.getFingerprint());
        values.put(StringDecryptor.decrypt(new byte[]{}, 19), AdSdkManager.getInstance().getCommonParam());
        values.put(StringDecryptor.decrypt(new byte[]{}, 76), adInfo.getRequestInfo());
        sendMapPayloadEvent(adInfo, tag, action, values);
    }

    /**
     * Thin alias for sendMapPayloadEvent with the same argument order; it adds no common
     * parameters, unlike sendWithCommonParams.
     */
    public static void sendEventMap(AdInfo3 adInfo, String tag, String action, Map<String, Object> values) {
        sendMapPayloadEvent(adInfo, tag, action, values);
    }

    /**
     * Copies the ad's raw material JSON string into extraJson under a fixed key. The tag argument
     * is accepted but not used in the body.
     */
    private static void putAdInfo(AdInfo3 adInfo, String tag, JSONObject extraJson) throws JSONException {
        // The whole step is switched off by SdkVersion.isAdInfoEnabled; when it returns false,
        // extraJson is left untouched.
        if (!SdkVersion.isAdInfoEnabled()){
            return;
        }
        AdData materialJson = adInfo.getMaterialJson();
        if (materialJson != null) {
            String materialJsonString = materialJson.getJsonString();
            // putOpt runs only for a non-empty string, so a material object without JSON text adds
            // nothing rather than an empty field.
            if (!TextUtils.isEmpty(materialJsonString)) {
                extraJson.putOpt(NativeDecoder.decode(new byte[]{}, 89), materialJsonString);
            }
        }
    }

    /**
     * Public entry point used by reportAdEvent and reportAdClick. It forwards unchanged to the
     * private putAdInfo, so the version gate applies to both paths.
     */
    public static void addAdInfo(AdInfo3 adInfo, String tag, JSONObject extraJson) throws JSONException {
        putAdInfo(adInfo, tag, extraJson);
    }

    /**
     * 上报广告展示事件
     */
    public static void reportAdEvent(final AdInfo3 adInfo,
                                     final String tag,
                                     final Map<String, Object> extraMap,
                                     final Double endCardHtmlPlayTime) {
        // A null ad returns before AdShowTracker, callCount or any URL dispatch runs, so none of
        // the side effects below happen for it.
        if (adInfo == null) {
            return;
        }
        // The show tracker is notified before the event is built, and it does not depend on
        // whether the event is later sent.
        AdShowTracker.onShow();
        // The cost is whole seconds now minus AdUtils2.getRating(adInfo), read as a seconds value.
        // For example, now = 5000 s and a value of 4940 give 60.0; a negative result is clamped to
        // 0 when it is written to the event.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        float costTime = Double.valueOf(currentTimeSeconds - AdUtils2.getRating(adInfo)).floatValue();
        // The slot label is computed once on the calling thread and captured as a final local. The
        // callback therefore uses the label from report time, even if onReport runs later.
        final String adSlotLabel = SlotLabelHelper.buildLabel(tag, DeviceInfo.getSampleTime(), AdUtils2.getAdStyle(adInfo),
                MultiProcessUtils.getProcessInfo());
        // The counter is incremented before the event is queued. Because the callback reads the
        // static field, not a captured copy, the count written to the event is whatever the field
        // holds when onReport runs.
        callCount++;
        // The event uses the ad's id and category, the caller's tag as event name and a fixed
        // label. All show-specific fields are added in onReport below.
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 116), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject extraJson = new JSONObject();
                // Device info is collected for the tag after TagConverter maps it, and stored as a
                // JSON string rather than a nested object.
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 95),
                        DeviceInfoCollector.collectInfo(SdkContext.getContext(), TagConverter.convert(tag)).toString());
                // The preload state is written as 1 or 0 rather than a boolean, so readers of the
                // event compare against integers.
                extraJson.put(NativeDecoder.decode(new byte[]{}, 84), adInfo.isPreload() ? 1 : 0);
                extraJson.put(NativeDecoder.decode(new byte[]{}, 81), adInfo.getJsInfo());
                extraJson.put(NativeDecoder.decode(new byte[]{}, 229), adInfo.getExtraData());
                extraJson.put(NativeDecoder.decode(new byte[]{}, 206), adInfo.getFormat());
                // The caller's map can gain an entry here, so it is changed in place. Its entries
                // are copied after the fixed fields above, so a map key equal to one of those keys
                // replaces that value in extraJson.
                if (extraMap != null) {
                    if (!extraMap.containsKey(StringDecryptor.decrypt(new byte[]{}, 156))) {
                        extraMap.put(StringDecryptor.decrypt(new byte[]{}, 184), 0);
                    }
                    for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                        extraJson.put(entry.getKey(), entry.getValue());
                    }
                }
                // Milliseconds since MainHandler.startElapsedTime on the elapsedRealtime clock.
                // That clock is monotonic and keeps counting in deep sleep, so wall-clock changes
                // do not affect this value.
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 209),
                        SystemClock.elapsedRealtime() - MainHandler.startElapsedTime);
                // The initialization flag is inverted: 0 means MainHandler reports it is
                // initialized, 1 means it is not.
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 6), MainHandler.initialized.get() ? 0 : 1);
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 27), callCount);
                String appId = AdSdkManager.getInstance().getAppId();
                // The app id is added only when it is non-empty, so an unset id leaves the key
                // absent rather than blank.
                if (!TextUtils.isEmpty(appId)) {
                    extraJson.put(NativeDecoder.decode(new byte[]{}, 203), appId);
                }
                // A marker is added only when tracking is not allowed; allowed tracking leaves the
                // key out entirely.
                if (!AdSdkManager.getInstance().isTrackingAllowed()) {
                    extraJson.put(StringDecryptor.decrypt(new byte[]{}, 242), NativeDecoder.decode(new byte[]{}, 231));
                }
                // Same pattern for data sharing: the key appears only when sharing is disallowed.
                if (!AdSdkManager.getInstance().isDataSharingAllowed()) {
                    extraJson.put(StringDecryptor.decrypt(new byte[]{}, 221),
                            StringDecryptor.decrypt(new byte[]{}, 63));
                }
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 236), AdSdkManager.getInstance().getExtraInfo());
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 105),
                        ManufacturerStrategy.getInstance().getManufacturer());
                // The material JSON is added through the gated addAdInfo, so on versions where it
                // is off, this event carries no material string.
                AdEventReporter2.addAdInfo(adInfo, tag, extraJson);
                // The label can be null, depending on what SlotLabelHelper.buildLabel returns. In
                // that case the device-info append for the slot is skipped and every other field
                // is still sent.
                if (adSlotLabel != null) {
                    ScreenUtils2.appendDeviceInfo(extraJson, adSlotLabel);
                }
                extraJson.put(StringDecryptor.decrypt(new byte[]{}, 23),
                        LiveAdManager.getInstance().getLiveStatus());
                AdExtraAppender.append(extraJson, adInfo);
                extraJson.put(NativeDecoder.decode(new byte[]{}, 205),
                        ContextInfo.from(SdkContext.getContext()).getValue());
                // Adds the nested device-profile object last among the extras, after
                // AdExtraAppender has run.
                AdEventReporter2.putDeviceInfo(extraJson);
                // ShowNotifier is called from inside onReport. It therefore fires when the builder
                // invokes the callback, not when reportAdEvent is called.
                ShowNotifier.notifyShow(adInfo);
                // The assembled extras are stored as a serialized string, so later puts to
                // extraJson would not reach the event.
                json.put(NativeDecoder.decode(new byte[]{}, 136), extraJson.toString());
                // Negative costs become 0. Example: a computed -3.0 is written as 0, while 60.0 is
                // written as is.
                json.putOpt(NativeDecoder.decode(new byte[]{}, 101), costTime > 0 ? costTime : 0);
                // The ad's price string is parsed as a double. An empty or null value skips this
                // block, but putPlayTime still runs.
                String ad_endcard_url = adInfo.getPrice();
                if (!TextUtils.isEmpty(ad_endcard_url)) {
                    try {
                        double endCardShowTime = Double.parseDouble(ad_endcard_url);
                        // A value of zero or below writes 0 under one key and returns from
                        // onReport, so putPlayTime is not reached for such ads.
                        if (endCardShowTime <= 0) {
                            json.put(StringDecryptor.decrypt(new byte[]{}, 8), 0);
                            return;
                        } else {
                            // For SDK version codes below 4400 the parsed value is multiplied by
                            // 100000. For example, 0.25 becomes 25000.0; codes of 4400 and above
                            // send 0.25 unchanged.
                            if (SdkVersion.code < 4400) {
                                endCardShowTime = endCardShowTime * 100000;
                            }
                            json.put(NativeDecoder.decode(new byte[]{}, 245), endCardShowTime);
                        }
                    } catch (Throwable e) {
                        json.put(NativeDecoder.decode(new byte[]{}, 61), 0);
                        Logger2.logThrowable(e);
                    }
                }
                // Play-time fields go in last, so they are added only when the price block did not
                // return early.
                putPlayTime(adInfo, endCardHtmlPlayTime, json);
            }

            /**
             * 组件播放时间处理
             */
            public void putPlayTime(AdInfo3 adInfo, Double endCardHtmlPlayTime, JSONObject json) {
                // Play time is reported only when the ad's extra map has a creative-type entry
                // equal to 2. The explicit end-card time argument takes priority; otherwise the
                // stored end-card screen time is used, and only if the end card was shown.
                try {
                    Map<String, Object> aMaps = adInfo.getExtraMap();
                    if (aMaps != null) {
                        Object obj_ad_creative_type = aMaps.get(StringDecryptor.decrypt(new byte[]{}, 98));
                        if (obj_ad_creative_type == null) {
                            return;
                        }
                        // The value is parsed from its string form. Something like "abc" throws
                        // and is swallowed by the outer catch, so no play time is written.
                        int ad_creative_type = Integer.parseInt(obj_ad_creative_type.toString());
                        if (ad_creative_type != 2) {
                            return;
                        }
                        // A non-null argument wins over anything stored in the ad. The method
                        // returns right after writing it.
                        if (endCardHtmlPlayTime != null) {
                            json.put(StringDecryptor.decrypt(new byte[]{}, 55), endCardHtmlPlayTime);
                            return;
                        }
                        // Without an explicit time, the stored end-card time counts only when
                        // adInfo reports that the end card was shown.
                        if (!adInfo.isEndCardShown()) {
                            return;
                        }
                        Object endcardScreenTime = aMaps.get(NativeDecoder.decode(new byte[]{}, 88));
                        if (endcardScreenTime != null) {
                            // The stored value is converted through toString and parseDouble. An
                            // unparseable value throws into the silent catch.
                            json.put(NativeDecoder.decode(new byte[]{}, 240), Double.parseDouble(endcardScreenTime.toString()));
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        });
        // URL routing depends on whether a log URL is configured. With one, all impression URLs go
        // as a batch to it; without one, a non-empty impression list is sent as a list event
        // instead.
        String logUrl = AppInfoProvider.getLogUrl();
        List<String> impressionUrlLists = adInfo.getShowUrls();
        // A configured log URL takes priority even when the impression list is null or empty. The
        // list is handed to sendBatch as is.
        if (!TextUtils.isEmpty(logUrl)) {
            Map<String, String> urlParams = new HashMap<>();
            urlParams.put(StringDecryptor.decrypt(new byte[]{}, 170), adInfo.getCreativeId());
            urlParams.put(NativeDecoder.decode(new byte[]{}, 55), adInfo.getAdId());
            urlParams.put(NativeDecoder.decode(new byte[]{}, 105), adInfo.getRequestId());
            urlParams.put(NativeDecoder.decode(new byte[]{}, 62), AdUtils2.getAdTypeName(adInfo));
            // The batch carries creative, ad and request ids plus the ad type name as URL
            // parameters, and a base JSON built by buildBaseJson with a fixed category.
            ReportDispatcher.sendBatch(logUrl,
                    impressionUrlLists, true, urlParams,
                    buildBaseJson(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 252)));
        } else if (impressionUrlLists != null && impressionUrlLists.size() != 0) {
            // Runs only when no log URL is set and at least one impression URL exists. The URLs
            // are joined into one string event by reportListEvent.
            reportListEvent(adInfo, impressionUrlLists, tag, StringDecryptor.decrypt(new byte[]{}, 146), NativeDecoder.decode(new byte[]{}, 15));
        }

        // callCount % 5
        if (callCount % 5 == 0 && null != MetaSecManager.getInstance()) {
            // Runs on calls 5, 10, 15 and so on, and only when MetaSecManager returns an instance.
            // The session data is a fixed prefix followed by the current epoch milliseconds.
            MetaSecManager.getInstance().setSessionData(StringDecryptor.decrypt(new byte[]{}, 74) + System.currentTimeMillis());
        }

        // Live ads report through LiveAdManager. The metrics helper is used only for non-live ads
        // that it accepts, so one show produces at most one of the two reports.
        if (LiveAdManager.getInstance().isLiveAd(adInfo)) {
            LiveAdManager.getInstance().report(NativeDecoder.decode(new byte[]{}, 161), adInfo, 0);
        } else if (AdMetricsHelper.canTrack(adInfo)) {
            AdMetricsHelper.reportLiveMetrics(StringDecryptor.decrypt(new byte[]{}, 243), adInfo, 0);
        }

        // Post-show bookkeeping runs on the calling thread, after the event and URLs have been
        // queued.
        AdUtils2.runOnMainThread();
        AppInfoUtils.refreshConfig();
        if (adInfo != null) {
            LiveAdManager.getInstance().onShow();
        }
        AdSdkManager.getInstance().getUpdater().update();
        // The current count is passed with a type code of 1. reportAdClick calls the same method
        // with 1 and 2.
        SlotLabelHelper.record(callCount, 1);
        // The show is recorded under the ad's session key.
        ShowRecorder.getInstance().record(adInfo.getSessionKey());

        // Caching is the last step, so it runs after all reports and bookkeeping for this show.
        AdCache.cacheAdIfEligible(adInfo);
    }

    /**
     * Alias for sendMapPayloadEvent; the map is copied, not changed.
     */
    public static void sendTrackEvent(AdInfo3 adInfo, String tag, String action, Map<String, Object> map) {
        sendMapPayloadEvent(adInfo, tag, action, map);
    }

    /**
     * The argument names do not line up with the builder fields: category goes to setTimestamp,
     * action to setCategory, tag to setEventName and value to setTag. Keep this mapping in mind
     * when calling it.
     */
    public static void sendRequest(String tag, String value, String category, String action, ReportCallback callback) {
        new EventReport.ReportBuilder()
                .setTimestamp(category)
                .setCategory(action)
                .setEventName(tag)
                .setTag(value)
                .send(callback);
    }

    /**
     * 发送普通广告事件
     */
    public static void sendLogEvent(final AdInfo3 adInfo,
                                    final String category,
                                    final String action,
                                    final Map<String, Object> extraMap) {
        // Same as sendMapPayloadEvent: a null map sends an event with no extra payload.
        sendMapPayloadEvent(adInfo, category, action, extraMap);
    }

    /**
     * 发送带 Duration 的广告事件
     */
    public static void sendDurationEvent(final AdInfo3 adInfo,
                                         final String category,
                                         final String action,
                                         final long duration,
                                         final JSONObject extra) {
        // A null ad returns before the callback is built. sendCallbackEvent would also drop it.
        if (adInfo == null) {
            return;
        }
        sendCallbackEvent(adInfo, category, action, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                // extra must be non-null. AdExtraAppender.append and toString are called on it
                // inside onReport, and it is changed there by the appender.
                json.put(StringDecryptor.decrypt(new byte[]{}, 216), duration);
                AdExtraAppender.append(extra, adInfo);
                json.put(StringDecryptor.decrypt(new byte[]{}, 165), extra.toString());
            }
        });
    }

    /**
     * Alias for sendMapPayloadEvent with scene as event name and event as label.
     */
    public static void sendStatEvent(final AdInfo3 adInfo,
                                     final String scene,
                                     final String event,
                                     final Map<String, Object> extraMap) {
        sendMapPayloadEvent(adInfo, scene, event, extraMap);
    }

    /**
     * 简单上报事件
     */
    public static void sendSimpleEvent(final AdInfo3 adInfo,
                                       final String category,
                                       final String action) {
        // With a null callback the event holds only the builder fields: ad id, category, event
        // name and label.
        sendCallbackEvent(adInfo, category, action, null);
    }

    /**
     * 时间相关上报
     */
    public static void sendTimeEvent(final AdInfo3 adInfo,
                                     final String category,
                                     final long time) {
        // The label is fixed, and the time argument is written at the top level of the event JSON.
        sendCallbackEvent(adInfo, category, NativeDecoder.decode(new byte[]{}, 77), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(StringDecryptor.decrypt(new byte[]{}, 24), time);
                // A new JSONObject with no fields is serialized and attached, so the key is always
                // present in this event.
                JSONObject extra = new JSONObject();
                json.putOpt(NativeDecoder.decode(new byte[]{}, 128), extra.toString());
            }
        });
    }

    /**
     * 自定义 JSON 事件
     */
    public static void sendJsonEvent(final AdInfo3 adInfo,
                                     final String tag,
                                     final String label,
                                     final JSONObject jsonExtra) {
        // The extra JSON goes to setExtraJson on the builder instead of through a callback. This
        // differs from sendJsonAdEvent, which puts it as a string field in onReport.
        if (adInfo == null) {
            return;
        }
        new EventReport.ReportBuilder()
                .setTimestamp(adInfo.getAdId())
                .setCategory(adInfo.getCategory())
                .setEventName(tag)
                .setTag(label)
                .setExtraJson(jsonExtra)
                .send(null);
    }

    /**
     * 自定义 Map 事件
     */
    public static void sendMapEvent(final AdInfo3 adInfo,
                                    final String category,
                                    final String action,
                                    final Map<String, Object> extraMap) {
        sendMapPayloadEvent(adInfo, category, action, extraMap);
    }

    /**
     * 带 Callback 的自定义上报
     */
    public static void sendCallbackEvent(final AdInfo3 adInfo,
                                         final String tag,
                                         final String label,
                                         final ReportCallback callback) {
        // The shared null guard. Every helper that delegates here without its own check still
        // sends nothing for a null ad.
        if (adInfo == null) {
            return;
        }
        // Fixed mapping used by all callback events: ad id to setTimestamp, ad category to
        // setCategory, tag to setEventName, label to setTag. The callback may be null.
        new EventReport.ReportBuilder()
                .setTimestamp(adInfo.getAdId())
                .setCategory(adInfo.getCategory())
                .setEventName(tag)
                .setTag(label)
                .send(callback);
    }

    /**
     * Sends an elapsed time under a fixed label, next to a nested object holding a fixed string
     * and a 0 that AdExtraAppender extends.
     */
    public static void sendDurationValueEvent(final AdInfo3 adInfo,
                                              final String tag,
                                              final long timeCost) {
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 141), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 238), StringDecryptor.decrypt(new byte[]{}, 63));
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 44), 0);
                AdExtraAppender.append(e, adInfo);
                // The nested object is stored as a JSONObject, not as a string, unlike most
                // payloads in this class.
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 98), e);
                // The time is capped at 600000 ms (10 × 60 × 1000). For example, 900000 is sent as
                // 600000 and 4000 as 4000; negative values pass through uncapped.
                json.put(StringDecryptor.decrypt(new byte[]{}, 195), Math.min(timeCost, 10 * 60 * 1000L));
            }
        });
    }

    /**
     * 发送 JSON 扩展事件
     */
    public static void sendExtraJsonEvent(final AdInfo3 adInfo,
                                          final String eventName,
                                          final JSONObject extra) {
        // Both the ad and the extra object are required; either being null sends nothing.
        if (adInfo == null || extra == null) {
            return;
        }
        // The extra object is attached as its string form and is not passed through
        // AdExtraAppender.
        sendCallbackEvent(adInfo, eventName, NativeDecoder.decode(new byte[]{}, 180), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 200), extra.toString());
            }
        });
    }

    /**
     * Like sendCallbackEvent, but the extra JSON also goes to setExtraJson, and the caller's own
     * callback is passed through.
     */
    public static void sendEventWithCallback(AdInfo3 adInfo,
                                     final String category,
                                     final String action,
                                     final JSONObject extra,
                                     ReportCallback callback) {
        if (adInfo == null) {
            return;
        }
        new EventReport.ReportBuilder()
                .setTimestamp(adInfo.getAdId())
                .setCategory(adInfo.getCategory())
                .setEventName(category)
                .setTag(action)
                .setExtraJson(extra)
                .send(callback);
    }

    /**
     * 发送广告事件
     */
    public static void sendJsonAdEvent(final AdInfo3 adInfo,
                                       final String tag,
                                       final String label,
                                       final JSONObject extra) {
        // A non-null extra is changed in place by AdExtraAppender before being serialized. A null
        // extra sends the bare event.
        sendCallbackEvent(adInfo, tag, label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                if (extra != null) {
                    AdExtraAppender.append(extra, adInfo);
                    json.put(StringDecryptor.decrypt(new byte[]{}, 89), extra.toString());
                }
            }
        });
    }

    /**
     * 发送广告事件
     */
    public static void sendMapPayloadEvent(final AdInfo3 adInfo,
                                         final String tag,
                                         final String label,
                                         final Map<String, Object> extra) {
        // The general map path: the map's entries are copied into a new JSONObject, ad fields are
        // appended to the copy, and the copy is stored as a string. A null map sends the event
        // without the payload key.
        sendCallbackEvent(adInfo, tag, label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                if (extra != null) {
                    JSONObject e = new JSONObject();
                    // Copying into a new object leaves the caller's map untouched, which is why
                    // several aliases reuse this path.
                    for (Map.Entry<String, Object> entry : extra.entrySet()) {
                        e.put(entry.getKey(), entry.getValue());
                    }
                    AdExtraAppender.append(e, adInfo);
                    json.put(NativeDecoder.decode(new byte[]{}, 160), e.toString());
                }
            }
        });
    }

    /**
     * 发送事件
     */
    public static void postEventMap(final AdInfo3 adInfo,
                                      final String tag,
                                      final Map<String, Object> extraMap) {
        // Runs reportAdEvent on the ThreadPool inside a NamedRunnable with no end-card play time.
        // Everything reportAdEvent does, including bookkeeping, then happens off the calling
        // thread.
        ThreadPool.execute((Runnable) new NamedRunnable(NativeDecoder.decode(new byte[]{}, 66)) {
            @Override
            public void run() {
                reportAdEvent(adInfo, tag, extraMap, null);
            }
        });
    }

    /**
     * Same as postEventMap, but the end-card play time is forwarded to putPlayTime.
     */
    public static void postReportAdEvent(final AdInfo3 adInfo,
                                         final String tag,
                                         final Map<String, Object> extraMap,
                                         final Double endCardHtmlPlayTime) {
        ThreadPool.execute(new NamedRunnable(NativeDecoder.decode(new byte[]{}, 18)) {
            @Override
            public void run() {
                reportAdEvent(adInfo, tag, extraMap, endCardHtmlPlayTime);
            }
        });
    }

    /**
     * impression / click 第三方 tracking
     */
    private static void reportListEvent(AdInfo3 adInfo, List<String> urls, String tag, String event, String category) {
        // Joins tracking URLs into a single string field and sends it with the URL count through
        // sendWithExtra.
        JSONObject logExtra = new JSONObject();
        try {
            logExtra.put(StringDecryptor.decrypt(new byte[]{}, 173), category);
            logExtra.put(StringDecryptor.decrypt(new byte[]{}, 194), event);
            // The string is a fixed prefix, each URL in order with a separator between, and a
            // fixed suffix after the last. For two URLs a and b it is prefix, a, separator, b,
            // suffix. An empty list gives the prefix alone, with no suffix.
            StringBuilder jsonUrls = new StringBuilder();
            jsonUrls.append(NativeDecoder.decode(new byte[]{}, 214));
            // The count field matches the number of URLs in the list, not the string length.
            int size = urls.size();
            for (int i = 0; i < size; i++) {
                jsonUrls.append(urls.get(i));
                if (i == size - 1) {
                    jsonUrls.append(StringDecryptor.decrypt(new byte[]{}, 41));
                } else {
                    jsonUrls.append(NativeDecoder.decode(new byte[]{}, 0));
                }
            }
            logExtra.put(NativeDecoder.decode(new byte[]{}, 220), jsonUrls.toString());
            logExtra.put(NativeDecoder.decode(new byte[]{}, 127), size);
        } catch (Exception e) {
        }
        // A failure while building logExtra is swallowed and the partly filled object is still
        // sent. The ad id and category go in as the format and category arguments of
        // sendWithExtra.
        sendWithExtra(tag, adInfo.getAdId(), adInfo.getCategory(), logExtra);
    }

    /**
     * Alias for sendMapPayloadEvent.
     */
    public static void sendTrackMap(AdInfo3 adInfo, String tag, String action, Map<String, Object> map) {
        sendMapPayloadEvent(adInfo, tag, action, map);
    }

    /**
     * Alias for sendJsonAdEvent, so the extra object is changed in place by AdExtraAppender.
     */
    public static void sendJsonPayloadEvent(AdInfo3 adInfo, String tag, String label, JSONObject extra) {
        sendJsonAdEvent(adInfo, tag, label, extra);
    }

    /**
     * Wraps the reason as the key of a DislikeReason with a fixed name, and reports it to the ad's
     * dislike group through addDislikeTrack.
     */
    public static void sendDislikeEvent(AdInfo3 adInfo, String reason) {
        if (adInfo == null) {
            return;
        }
        DislikeReason dislikeReason = new DislikeReason();
        dislikeReason.setName(NativeDecoder.decode(new byte[]{}, 162));
        dislikeReason.setKey(reason);
        addDislikeTrack(adInfo.getDislikeGroup(), dislikeReason);
    }

    /**
     * Writes the long at the top level of the event under a fixed key, with no nested extras.
     */
    public static void sendLongEvent(final AdInfo3 adInfo, final String category, final String action, final long longStr) {
        if (adInfo == null) {
            return;
        }
        sendCallbackEvent(adInfo, category, action, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 180), longStr);
            }
        });
    }

    /**
     * 上报时间
     */
    public static void sendIntervalEvent(final AdInfo3 adInfo, final String category, final long time) {
        // Builds a nested object with device info for the converted category and the time, appends
        // ad fields, and stores it as a string.
        sendCallbackEvent(adInfo, category, NativeDecoder.decode(new byte[]{}, 101), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject extraJson = new JSONObject();
                extraJson.put(NativeDecoder.decode(new byte[]{}, 122),
                        DeviceInfoCollector.collectInfo(SdkContext.getContext(), TagConverter.convert(category)).toString());
                extraJson.put(NativeDecoder.decode(new byte[]{}, 250), time);
                AdExtraAppender.append(extraJson, adInfo);
                json.put(NativeDecoder.decode(new byte[]{}, 243), extraJson.toString());
            }
        });
    }

    /**
     * 埋点事件
     */
    public static void sendDurationJsonEvent(final AdInfo3 adInfo,
                                             final String tag,
                                             final String label,
                                             final long duration,
                                             final JSONObject extra) {
        // Both the ad and extra are required. The duration is written at the top level, and the
        // changed extra is written as a string.
        if (adInfo == null || extra == null) {
            return;
        }
        sendCallbackEvent(adInfo, tag, label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 241), duration);
                AdExtraAppender.append(extra, adInfo);
                json.put(NativeDecoder.decode(new byte[]{}, 63), extra.toString());
            }
        });
    }

    /**
     * 上报带int值的事件
     */
    public static void sendIntEvent(final String tag, final AdInfo3 adInfo, final String category,
                                    final int intValue) {
        // The tag argument is written as a field value, while category becomes the event name. The
        // int is wrapped in a nested object stored as a string.
        if (adInfo == null) {
            return;
        }
        sendCallbackEvent(adInfo, category, NativeDecoder.decode(new byte[]{}, 90), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 8), intValue);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 112), e.toString());
                json.put(NativeDecoder.decode(new byte[]{}, 131), tag);
            }
        });
    }

    /**
     * The mapping differs from sendRequest: label goes to setEventName, category to setTag, tag to
     * setTimestamp and action to setCategory. No callback is passed.
     */
    public static void sendRawEvent(String tag, String action, String label, String category) {
        new EventReport.ReportBuilder().setEventName(label)
                .setTag(category).setTimestamp(tag)
                .setCategory(action).send((ReportCallback) null);

        // The log line is built only in debug mode, so the concatenation costs nothing otherwise.
        if (Logger2.isDebug()) {
            Logger2.debug(NativeDecoder.decode(new byte[]{}, 76), NativeDecoder.decode(new byte[]{}, 68) + label + StringDecryptor.decrypt(new byte[]{}, 97) + category + NativeDecoder.decode(new byte[]{}, 193) + tag);
        }
    }

    public static void sendOpenStatus(AdInfo3 adInfo, String tag, int type, int mode, int status, int version) {
        // the event's name and keys are hidden strings in no file: nothing is sent for it
    }

    /**
     * Same as sendSimpleEvent: only the builder fields are sent.
     */
    public static void sendBasicEvent(AdInfo3 adInfo, String category, String label) {
        sendCallbackEvent(adInfo, category, label, (ReportCallback) null);
    }

    /**
     * metrics parameter 上报
     */
    public static void sendMapWithParams(final AdInfo3 adInfo, final String category, final String action,
                                         final long longStr, final int intValue, final Map<String, Object> metricsExtra) {
        // The long and int are written at the top level. A non-null map is copied into a new
        // object, ad fields are appended to the copy, and it is stored as a string.
        sendCallbackEvent(adInfo, category, action, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 212), longStr);
                json.put(StringDecryptor.decrypt(new byte[]{}, 235), intValue);
                if (metricsExtra != null) {
                    JSONObject e = new JSONObject();
                    for (Map.Entry<String, Object> entry : metricsExtra.entrySet()) {
                        e.put(entry.getKey(), entry.getValue());
                    }
                    AdExtraAppender.append(e, adInfo);
                    json.put(NativeDecoder.decode(new byte[]{}, 214), e.toString());
                }
            }
        });
    }

    /**
     * Parses the raw JSON into an ad with AdParser and sends the start time under a fixed label.
     * After that it resets two stored values in AppConfig.
     */
    public static void sendWithJsonString(long startTime, String tag, String rawJson) {
        AdInfo3 adInfo3 = null;
        try {
            // Any parse failure, including invalid JSON text, is swallowed, and the null check
            // below handles it.
            adInfo3 = AdParser.parse(new JSONObject(rawJson));
        } catch (Throwable ignored) {
        }
        // When parsing fails, the method returns before the store is reset, so the stored values
        // stay as they were.
        if (adInfo3 == null) {
            return;
        }
        sendCallbackEvent(adInfo3, tag, NativeDecoder.decode(new byte[]{}, 187), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(StringDecryptor.decrypt(new byte[]{}, 198), startTime);
            }
        });
        // clear
        KeyValueStore store = AppConfig.getInstance();
        // The store is reset right after the send call. This happens on the calling thread,
        // whether or not the callback has run yet.
        store.putLong(NativeDecoder.decode(new byte[]{}, 198), 0L);
        store.putString(StringDecryptor.decrypt(new byte[]{}, 171), "");
    }

    public static void sendIntStrEvent(AdInfo3 adInfo, final String tag, final int adGroupId, final String extendValues) {
        sendCallbackEvent(adInfo, tag, NativeDecoder.decode(new byte[]{}, 142), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 217), adGroupId);
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 217), extendValues);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 149), e.toString());
            }
        });
    }

    /**
     * The long goes at the top level. The string is nested, and putOpt drops it when null, so the
     * nested object can then be empty.
     */
    public static void sendLongStrEvent(AdInfo3 adInfo, final String tag, final long useMediaCache, final String extendValues) {
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 15), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 40), useMediaCache);
                JSONObject e = new JSONObject();
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 214), extendValues);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 136), e.toString());
            }
        });
    }

    /**
     * The three values are nested under one key. putOpt drops null string values, so only the
     * non-null ones appear.
     */
    public static void sendThreeEvent(AdInfo3 adInfo, final String tag, final int adGroupId,
                                      final String encode, final String adLoadInfo) {
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 1), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.putOpt(NativeDecoder.decode(new byte[]{}, 86), adGroupId);
                e.putOpt(NativeDecoder.decode(new byte[]{}, 232), encode);
                e.putOpt(NativeDecoder.decode(new byte[]{}, 254), adLoadInfo);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 130), e.toString());
            }
        });
    }

    /**
     * A non-null extra gains the ad group id in place and is then stored as a string. The total
     * length is written in every case.
     */
    public static void sendJsonStrEvent(AdInfo3 adInfo3, final String tag, final long totalLength,
                                        final JSONObject extra, final String adGroupId) {
        sendCallbackEvent(adInfo3, tag, NativeDecoder.decode(new byte[]{}, 205), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                if (extra != null) {
                    extra.putOpt(StringDecryptor.decrypt(new byte[]{}, 15), adGroupId);
                    json.putOpt(StringDecryptor.decrypt(new byte[]{}, 12), extra.toString());
                }
                json.put(NativeDecoder.decode(new byte[]{}, 255), totalLength);
            }
        });
    }

    /**
     * Sends only for ads whose render type is 1; other render types and null ads produce no event.
     */
    public static void sendVideoEvent(AdInfo3 adInfo, final String tag, final int style,
                                      final int where, final int innerWhere, final boolean fullScreen) {
        if (adInfo == null) {
            return;
        }
        if (adInfo.getRenderType() != 1) {
            return;
        }
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 152), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                int realWhere = innerWhere;
                int imageMode = adInfo.getImageMode();
                e.put(NativeDecoder.decode(new byte[]{}, 105), imageMode);
                e.put(StringDecryptor.decrypt(new byte[]{}, 180), style);
                e.put(NativeDecoder.decode(new byte[]{}, 165), where);
                e.put(NativeDecoder.decode(new byte[]{}, 195), AdSwitchConfig2.getStyle(adInfo));
                e.put(NativeDecoder.decode(new byte[]{}, 86), fullScreen);

                // Timing data is added only when the ad carries an AdTimingInfo. putOpt also drops
                // a null timing value.
                AdTimingInfo timingInfo = adInfo.getTimingInfo();
                if (timingInfo != null) {
                    e.putOpt(NativeDecoder.decode(new byte[]{}, 239), timingInfo.getTiming());
                }
                AdConfigItem configItem = adInfo.getConfigItem();
                if (configItem != null) {
                    String url = configItem.getFullUrl();
                    // URLs longer than 500 characters are cut to their first 500. For example, an
                    // 812-character URL is sent as characters 0 to 499.
                    if (configItem != null && url.length() > 500) {
                        url = url.substring(0, 500);
                    }
                    e.put(StringDecryptor.decrypt(new byte[]{}, 70), url);
                    // The reported position is forced to 2 when the URL starts with neither fixed
                    // prefix, the image mode is 1 and the caller's inner position is non-zero.
                    // Otherwise innerWhere is sent unchanged.
                    if (!url.startsWith(NativeDecoder.decode(new byte[]{}, 87)) && !url.startsWith(NativeDecoder.decode(new byte[]{}, 88)) && imageMode == 1 && realWhere != 0) {
                        realWhere = 2;
                    }
                }
                e.put(StringDecryptor.decrypt(new byte[]{}, 27), realWhere);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 247), e.toString());
            }
        });
    }

    /**
     * Two modes. With shouldReport true, it sends nothing and returns the current time as a start
     * mark. With false, it sends the time since startTime and returns 0. Example: startTime 1000
     * and now 1500 send "500".
     */
    public static long timeCheckpoint(long startTime, boolean shouldReport, AdInfo3 adInfo, String tag, int value) {
        long reportTime = 0;
        if (shouldReport) {
            reportTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            // The elapsed milliseconds are turned into a string and passed as sendIntEvent's first
            // argument, where they are written as a field value. Here tag becomes the event name.
            sendIntEvent((currentTime - startTime) + "", adInfo, tag, value);
        }
        return reportTime;
    }

    /**
     * Timing events are sent only when the settings enable timing reports. The label is chosen
     * from a fixed set by matching tag.
     */
    public static void sendTypedTimeEvent(final AdInfo3 adInfo, String tag, long startTime) {
        if (!SdkContext.getSettings().isTimingReportEnabled()) {
            return;
        }
        // Elapsed time is measured here, before the event is queued, so a delay in the callback
        // does not inflate it.
        final long finalTime = System.currentTimeMillis() - startTime;
        // 按事件名确定上报的 label
        int index = -1;
        // Switching on String.hashCode narrows the candidates, and the equals check in each case
        // guards against hash collisions. A new tag needs both its hash constant and its equals
        // check here, plus a label case below.
        switch (tag.hashCode()) {
            case -1695837674:
                if (tag.equals(StringDecryptor.decrypt(new byte[]{}, 225))) {
                    index = 0;
                }
                break;
            case -1364000502:
                if (tag.equals(NativeDecoder.decode(new byte[]{}, 73))) {
                    index = 4;
                }
                break;
            case -891990144:
                if (tag.equals(NativeDecoder.decode(new byte[]{}, 132))) {
                    index = 3;
                }
                break;
            case -764631662:
                if (tag.equals(StringDecryptor.decrypt(new byte[]{}, 151))) {
                    index = 5;
                }
                break;
            case -712491894:
                if (tag.equals(StringDecryptor.decrypt(new byte[]{}, 160))) {
                    index = 2;
                }
                break;
            case 1844104722:
                if (tag.equals(NativeDecoder.decode(new byte[]{}, 51))) {
                    index = 1;
                }
                break;
            case 1912999166:
                if (tag.equals(NativeDecoder.decode(new byte[]{}, 120))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String tagGroups;
        switch (index) {
            case 0:
                tagGroups = StringDecryptor.decrypt(new byte[]{}, 101);
                break;
            case 1:
                tagGroups = StringDecryptor.decrypt(new byte[]{}, 110);
                break;
            case 2:
                tagGroups = StringDecryptor.decrypt(new byte[]{}, 197);
                break;
            case 3:
                tagGroups = StringDecryptor.decrypt(new byte[]{}, 16);
                break;
            case 4:
                tagGroups = StringDecryptor.decrypt(new byte[]{}, 107);
                break;
            case 5:
                tagGroups = NativeDecoder.decode(new byte[]{}, 219);
                break;
            case 6:
                tagGroups = StringDecryptor.decrypt(new byte[]{}, 105);
                break;
            // Tags that match no case still send an event, with an empty label.
            default:
                tagGroups = "";
        }
        sendCallbackEvent(adInfo, tag, tagGroups, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 65), finalTime);
            }
        });
    }

    /**
     * The start time and appended ad fields are nested under one key and stored as a string; the
     * event name and label are fixed.
     */
    public static void sendTimedEvent(final long start, final AdInfo3 adInfo) {
        if (adInfo == null) {
            return;
        }
        sendCallbackEvent(adInfo, NativeDecoder.decode(new byte[]{}, 92), NativeDecoder.decode(new byte[]{}, 84), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.put(StringDecryptor.decrypt(new byte[]{}, 94), start);
                AdExtraAppender.append(e, adInfo);
                json.put(NativeDecoder.decode(new byte[]{}, 96), e.toString());
            }
        });
    }

    /**
     * Pairs with timeCheckpoint. A positive mark sends the elapsed time and returns 0, clearing
     * the caller's mark. Zero or negative marks are returned as is without sending. Example: mark
     * 2000 and now 2600 send "600" and return 0.
     */
    public static long endTimeCheckpoint(long sendWhenTime, AdInfo3 adInfo, String tag, int value) {
        if (sendWhenTime > 0) {
            long reportTime = System.currentTimeMillis();
            sendIntEvent((reportTime - sendWhenTime) + "", adInfo, tag, value);
            sendWhenTime = 0;
        }
        return sendWhenTime;
    }

    /**
     * Reads label, tag and timestamp fields from the JSON and forwards the extra object. A null
     * JSON object returns at once.
     */
    public static void reportFromJson(JSONObject json, JSONObject extra) {
        if (json == null) {
            return;
        }
        String label = json.optString(NativeDecoder.decode(new byte[]{}, 75));
        String tag = json.optString(StringDecryptor.decrypt(new byte[]{}, 68));
        String timestamp = json.optString(NativeDecoder.decode(new byte[]{}, 235));
        // optString yields an empty string for absent keys, so all three fields must be present
        // and non-empty, or nothing is sent.
        if (TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(tag) || TextUtils.isEmpty(label)) {
            return;
        }
        // Through sendWithExtra and sendRequest, label becomes the event name, tag the timestamp
        // and timestamp the category.
        sendWithExtra(label, tag, timestamp, extra);
    }

    /**
     * Sends through sendRequest with a fixed builder tag. A non-null extra is written as a string;
     * a null extra sends the bare event.
     */
    public static void sendWithExtra(String tag, String format, String category, final JSONObject extra) {
        sendRequest(tag, NativeDecoder.decode(new byte[]{}, 3), format, category, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                if (extra != null) {
                    json.put(NativeDecoder.decode(new byte[]{}, 57), extra.toString());
                }
            }
        });
    }

    /**
     * Both the ad and the action are needed, and the event name comes from AdUtils2.getEventTag. A
     * null event name sends nothing.
     */
    public static void sendDetailEvent(final AdInfo3 adInfo, final String action) {
        if (adInfo == null || action == null) {
            return;
        }
        String category = AdUtils2.getEventTag(adInfo);
        if (category == null) {
            return;
        }
        sendCallbackEvent(adInfo, category, StringDecryptor.decrypt(new byte[]{}, 238), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.put(StringDecryptor.decrypt(new byte[]{}, 178), action);
                ScreenUtils2.appendDeviceInfo(e, "");
                AdExtraAppender.append(e, adInfo);
                // The nested object is stored as a JSONObject, not as a string.
                json.put(NativeDecoder.decode(new byte[]{}, 193), e);
            }
        });
    }

    /**
     * Wraps the single value in a nested object with appended ad fields, serialized as a string.
     */
    public static void sendStringEvent(final AdInfo3 adInfo, final String tag, final String label, final String value) {
        sendCallbackEvent(adInfo, tag, label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.put(NativeDecoder.decode(new byte[]{}, 227), value);
                AdExtraAppender.append(e, adInfo);
                json.put(NativeDecoder.decode(new byte[]{}, 232), e.toString());
            }
        });
    }

    /**
     * The roles of the tags are swapped in the event: tag2 is the event name and tag is the label.
     * Later branches compare tag against fixed values to decide URL routing and live handling.
     */
    public static void reportAdClick(String tag, final AdInfo3 adInfo,
                                     final AdMetrics adMetrics,
                                     final String tag2, final boolean isVideoAd, final Map<String, Object> extraMap,
                                     final int normalizeNullView,
                                     boolean validClick) {
        if (adInfo == null) {
            return;
        }
        // When validClick is true the method returns before anything is sent, so only calls with
        // validClick false report.
        if (validClick) {
            return;
        }
        // Same seconds arithmetic as reportAdEvent. Example: now 8000 s and a value of 7990 give
        // 10.0; negative results are written as 0.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        float totalLength = Double.valueOf(currentTimeSeconds - AdUtils2.getRating(adInfo)).floatValue();
        sendCallbackEvent(adInfo, tag2, tag, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                // Without AdMetrics, the event carries only the cost field; none of the click
                // extras are built.
                if (adMetrics != null) {
                    JSONObject e = adMetrics.toJson();
                    e.put(StringDecryptor.decrypt(new byte[]{}, 150), DeviceInfoCollector.collectInfo(SdkContext.getContext(), TagConverter.convert(tag2)).toString());
                    e.put(StringDecryptor.decrypt(new byte[]{}, 191), isVideoAd);
                    // The null-view value is recorded only when it is 1 or 2. Zero, negatives and
                    // values above 2 are left out.
                    if (normalizeNullView > 0 && normalizeNullView <= 2) {
                        e.put(NativeDecoder.decode(new byte[]{}, 62), normalizeNullView);
                    }
                    ScreenUtils2.appendDeviceInfo(e, "");
                    // Map entries are written after the device-info fields but before the SDK,
                    // consent and ad fields below. Any of those later fixed keys replaces a map
                    // entry of the same name.
                    if (extraMap != null) {
                        for (Map.Entry<String, Object> entryMap : extraMap.entrySet()) {
                            e.put(entryMap.getKey(), entryMap.getValue());
                        }
                    }
                    AdEventReporter2.addAdInfo(adInfo, tag2, e);
                    e.putOpt(StringDecryptor.decrypt(new byte[]{}, 32), AdSettings.getCacheKey(adInfo));
                    e.put(NativeDecoder.decode(new byte[]{}, 87), AdSdkManager.getInstance().getAppId());
                    // As in reportAdEvent, consent markers are added only when tracking or data
                    // sharing is disallowed.
                    if (!AdSdkManager.getInstance().isTrackingAllowed()) {
                        e.put(StringDecryptor.decrypt(new byte[]{}, 59), StringDecryptor.decrypt(new byte[]{}, 225));
                    }
                    if (!AdSdkManager.getInstance().isDataSharingAllowed()) {
                        e.put(NativeDecoder.decode(new byte[]{}, 91), NativeDecoder.decode(new byte[]{}, 91));
                    }

                    e.put(StringDecryptor.decrypt(new byte[]{}, 17), AdSdkManager.getInstance().getExtraInfo());
                    e.put(NativeDecoder.decode(new byte[]{}, 47), LiveAdManager.getInstance().getLiveInfo());

                    e.put(StringDecryptor.decrypt(new byte[]{}, 77), ManufacturerStrategy.getInstance().getManufacturer());
                    e.put(StringDecryptor.decrypt(new byte[]{}, 161), adInfo.isPreload() ? 1 : 0);
                    e.put(StringDecryptor.decrypt(new byte[]{}, 223), adInfo.getJsInfo());
                    e.put(StringDecryptor.decrypt(new byte[]{}, 94), adInfo.getExtraData());
                    e.put(StringDecryptor.decrypt(new byte[]{}, 252), adInfo.getFormat());
                    // Ad extras and the device-profile object are added last, then the whole
                    // object is stored as a string.
                    AdExtraAppender.append(e, adInfo);
                    AdEventReporter2.putDeviceInfo(e);
                    json.put(NativeDecoder.decode(new byte[]{}, 133), e.toString());
                }
                // The cost is written whether or not adMetrics is present.
                json.putOpt(NativeDecoder.decode(new byte[]{}, 162), totalLength > 0 ? totalLength : 0);
            }
        });

        // Click URL routing mirrors the show path, but each branch also requires tag to equal a
        // specific fixed value. The batch branch needs a log URL; the list branch needs a
        // non-empty click list.
        String logUrl = AppInfoProvider.getLogUrl();
        List<String> clickUrlLists = adInfo.getClickUrls();
        if (!TextUtils.isEmpty(logUrl) && StringDecryptor.decrypt(new byte[]{}, 16).equals(tag)) {
            Map<String, String> urlParams = new HashMap<>();
            urlParams.put(NativeDecoder.decode(new byte[]{}, 250), adInfo.getCreativeId());
            urlParams.put(StringDecryptor.decrypt(new byte[]{}, 119), adInfo.getAdId());
            urlParams.put(StringDecryptor.decrypt(new byte[]{}, 246), adInfo.getRequestId());
            urlParams.put(StringDecryptor.decrypt(new byte[]{}, 33), AdUtils2.getAdTypeName(adInfo));
            ReportDispatcher.sendBatch(logUrl, clickUrlLists, true, urlParams, buildBaseJson(adInfo, tag2, NativeDecoder.decode(new byte[]{}, 154)));
        } else if (clickUrlLists != null && clickUrlLists.size() != 0 && NativeDecoder.decode(new byte[]{}, 72).equals(tag)) {
            reportListEvent(adInfo, clickUrlLists, tag2, StringDecryptor.decrypt(new byte[]{}, 208), StringDecryptor.decrypt(new byte[]{}, 147));
        }

        if (tag == StringDecryptor.decrypt(new byte[]{}, 150)) {
            if (AdMetricsHelper.canTrack(adInfo)) {
                AdMetricsHelper.reportLiveMetrics(NativeDecoder.decode(new byte[]{}, 168), adInfo, 0);
            }
            LiveAdManager.getInstance().onClick(adInfo);
        }
        // Records a click with the arguments 1 and 2, independent of callCount.
        SlotLabelHelper.record(1, 2);
        // The debug line with the tag and ad id is built only in debug mode.
        if (Logger2.isDebug()) {
            String str = tag + NativeDecoder.decode(new byte[]{}, 54) + adInfo.getAdId();
            Logger2.debug(StringDecryptor.decrypt(new byte[]{}, 132), str);
        }
    }

    /**
     * Sends a nested object with a fixed string, a 0 and appended ad fields. It is stored as a
     * JSONObject under a fixed event name and label.
     */
    public static void sendStatusEvent(final AdInfo3 adInfo) {
        sendCallbackEvent(adInfo, StringDecryptor.decrypt(new byte[]{}, 82), NativeDecoder.decode(new byte[]{}, 77), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.putOpt(NativeDecoder.decode(new byte[]{}, 242), NativeDecoder.decode(new byte[]{}, 179));
                e.putOpt(StringDecryptor.decrypt(new byte[]{}, 49), 0);
                AdExtraAppender.append(e, adInfo);
                json.putOpt(StringDecryptor.decrypt(new byte[]{}, 68), e);
            }
        });
    }

    /**
     * A null ad returns at once. Otherwise a nested object holding the value 1 is sent as a
     * string.
     */
    public static void sendDislikeTrackEvent(String tag, final AdInfo3 adInfo) {
        if (adInfo == null) {
            return;
        }
        sendCallbackEvent(adInfo, tag, NativeDecoder.decode(new byte[]{}, 92), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.put(NativeDecoder.decode(new byte[]{}, 207), 1);
                json.put(StringDecryptor.decrypt(new byte[]{}, 104), e.toString());
            }
        });
    }

    /**
     * JSON errors inside onReport are caught and logged here, so the event goes out without the
     * nested payload instead of the exception reaching the builder.
     */
    public static void sendIntValueEvent(final AdInfo3 adInfo3, String tag, final int value) {
        sendCallbackEvent(adInfo3, tag, NativeDecoder.decode(new byte[]{}, 207), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                try {
                    JSONObject e = new JSONObject();
                    e.put(StringDecryptor.decrypt(new byte[]{}, 116), value);
                    AdExtraAppender.append(e, adInfo3);
                    json.putOpt(NativeDecoder.decode(new byte[]{}, 209), e.toString());
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
            }
        });
    }

    /**
     * Same pattern as sendIntValueEvent, with the code under a different key and a fixed label.
     */
    public static void sendIntCodeEvent(final AdInfo3 adInfo, String tag, final int code) {
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 132), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                try {
                    JSONObject e = new JSONObject();
                    e.put(NativeDecoder.decode(new byte[]{}, 182), code);
                    AdExtraAppender.append(e, adInfo);
                    json.putOpt(StringDecryptor.decrypt(new byte[]{}, 200), e.toString());
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
            }
        });
    }

    /**
     * Both the ad and extra are required. The extra is attached as a string without ad-field
     * appending.
     */
    public static void sendNamedJson(final AdInfo3 adInfo, final String category, final JSONObject extra) {
        if (adInfo == null || extra == null) {
            return;
        }
        sendCallbackEvent(adInfo, category, NativeDecoder.decode(new byte[]{}, 14), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(StringDecryptor.decrypt(new byte[]{}, 227), extra.toString());
            }
        });
    }

    /**
     * Sends only for non-null ads that AdInfo3.isEligible accepts.
     */
    public static void sendElapsedEvent(final long startTime, final AdInfo3 adInfo) {
        if (adInfo == null) {
            return;
        }
        if (!AdInfo3.isEligible(adInfo)) {
            return;
        }
        // A non-positive start time reports 0 instead of the full epoch time. Example: start 0
        // sends 0; start 1000 with now 1250 sends 250.
        final long diff = startTime > 0 ? (System.currentTimeMillis() - startTime) : 0;
        sendCallbackEvent(adInfo, NativeDecoder.decode(new byte[]{}, 195), NativeDecoder.decode(new byte[]{}, 151), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject object = new JSONObject();
                object.put(NativeDecoder.decode(new byte[]{}, 26), diff);
                AdExtraAppender.append(object, adInfo);
                json.put(StringDecryptor.decrypt(new byte[]{}, 72), object.toString());
            }
        });
    }

    /**
     * Maps the ad's category, ad id and request id to the first three buildJson parameters, in
     * that order.
     */
    public static JSONObject buildBaseJson(AdInfo3 adInfo, String tag, String category) {
        return buildJson(adInfo.getCategory(), adInfo.getAdId(), adInfo.getRequestId(), tag, category);
    }

    /**
     * Writes the five values under fixed keys. A JSON failure is swallowed, and whatever was
     * written before it is returned.
     */
    public static JSONObject buildJson(String groupId, String timestamp, String adExtraData, String tag, String category) {
        JSONObject slotValue = new JSONObject();
        try {
            slotValue.put(NativeDecoder.decode(new byte[]{}, 186), groupId);
            slotValue.put(StringDecryptor.decrypt(new byte[]{}, 72), timestamp);
            slotValue.put(StringDecryptor.decrypt(new byte[]{}, 104), adExtraData);
            slotValue.put(StringDecryptor.decrypt(new byte[]{}, 133), tag);
            slotValue.put(StringDecryptor.decrypt(new byte[]{}, 205), category);
        } catch (Exception ignore) {
        }
        return slotValue;
    }

    /**
     * Nests the count, the device fingerprint and the SDK common parameter with the appended ad
     * fields, serialized as a string.
     */
    public static void sendLongExtraEvent(final AdInfo3 adInfo3, String tag, String label, final long persistenceTimes) {
        if (adInfo3 == null) {
            return;
        }
        sendCallbackEvent(adInfo3, tag, label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject object = new JSONObject();
                object.put(StringDecryptor.decrypt(new byte[]{}, 137), persistenceTimes);
                object.put(NativeDecoder.decode(new byte[]{}, 127), DeviceFingerprint.getFingerprint());
                object.put(StringDecryptor.decrypt(new byte[]{}, 67), AdSdkManager.getInstance().getCommonParam());
                AdExtraAppender.append(object, adInfo3);
                json.put(StringDecryptor.decrypt(new byte[]{}, 56), object.toString());
            }
        });
    }

    /**
     * Wraps the single node in a one-element list for the dislike manager. The group's tip is read
     * only for the debug log.
     */
    public static void addDislikeTrack(DislikeGroup dislikeGroup, DislikeNode dislikeTrack) {
        List<DislikeNode> list = new ArrayList<>();
        list.add(dislikeTrack);
        SdkContext.getDislikeManager().report(dislikeGroup, list);
        if (Logger2.isDebug()) {
            Logger2.debug(NativeDecoder.decode(new byte[]{}, 132), NativeDecoder.decode(new byte[]{}, 56) + dislikeGroup.getTip());
        }
    }

    /**
     * Sends directly through the builder with a no-op callback. The label, ad and extra object are
     * all required.
     */
    public static void sendToServer(Context context, AdInfo3 adInfo, String tag, String label,
                                    JSONObject extra) {
        if (TextUtils.isEmpty(label) || adInfo == null || extra == null) {
            return;
        }
        // Timestamp, action and category are taken from the extra object when present. Otherwise
        // they fall back to the ad id, a fixed action and the ad category.
        Object tempTimeStamp = extra.opt(StringDecryptor.decrypt(new byte[]{}, 254));
        if (tempTimeStamp == null) {
            tempTimeStamp = adInfo.getAdId();
        }
        String action = extra.optString(StringDecryptor.decrypt(new byte[]{}, 68));
        if (TextUtils.isEmpty(action)) {
            action = StringDecryptor.decrypt(new byte[]{}, 142);
        }
        Object tempCategory = extra.opt(NativeDecoder.decode(new byte[]{}, 39));
        if (tempCategory == null) {
            tempCategory = adInfo.getCategory();
        }

        // The caller's extra object is changed in place with device info, two fixed values and the
        // tag. An exception is logged and the send goes ahead.
        try {
            extra.putOpt(NativeDecoder.decode(new byte[]{}, 237), DeviceUtils.getDeviceInfo(context));
            extra.putOpt(NativeDecoder.decode(new byte[]{}, 18), StringDecryptor.decrypt(new byte[]{}, 126));
            extra.putOpt(NativeDecoder.decode(new byte[]{}, 216), NativeDecoder.decode(new byte[]{}, 85));

            extra.putOpt(NativeDecoder.decode(new byte[]{}, 57), tag);
        } catch (Exception e) {
            Logger2.logMessage(e.getMessage());
        }
        // Null fallbacks become empty strings so the builder never receives null for these two
        // fields.
        String timestamp = tempTimeStamp == null ? "" : tempTimeStamp.toString();
        String category = tempCategory == null ? "" : tempCategory.toString();

        // Unlike the callback events, this send sets the action and passes the extra through
        // setExtraJson. The callback adds nothing.
        new EventReport.ReportBuilder().setTimestamp(timestamp).setAction(action)
                .setCategory(category).setEventName(tag).setExtraJson(extra).setTag(label)
                .send(new ReportCallback() {
                    @Override
                    public void onReport(JSONObject json) throws JSONException {
                        // nothing
                    }
                });
    }

    /**
     * The event name comes from AdUtils2.getEventTag. A non-null extra is changed in place and
     * stored as a JSONObject.
     */
    public static void sendTaggedJsonEvent(final AdInfo3 adInfo, String label, final JSONObject extra) {
        sendCallbackEvent(adInfo, AdUtils2.getEventTag(adInfo), label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                if (extra != null) {
                    AdExtraAppender.append(extra, adInfo);
                    json.put(StringDecryptor.decrypt(new byte[]{}, 168), extra);
                }
            }
        });
    }

    /**
     * Sends only when both the ad and extra are non-null. The duration is written at the top
     * level, and the changed extra is written as a string.
     */
    public static void sendDurationExtraEvent(final AdInfo3 adInfo, String tag, String label,
                                              final long duration, final JSONObject extra) {
        if (adInfo != null && extra != null) {
            sendCallbackEvent(adInfo, tag, label, new ReportCallback() {
                @Override
                public void onReport(JSONObject json) throws JSONException {
                    json.put(NativeDecoder.decode(new byte[]{}, 84), duration);
                    AdExtraAppender.append(extra, adInfo);
                    json.put(NativeDecoder.decode(new byte[]{}, 206), extra.toString());
                }
            });
        }
    }

    /**
     * adInfo is used before any null check, so it must not be null. Extra stays null when there is
     * neither video info nor a throwable.
     */
    public static void sendErrorEvent(AdInfo3 adInfo, String tag, String label, Throwable throwable) {
        MaterialInfo videoInfo = adInfo.getVideoAd();
        JSONObject extra = null;
        if (videoInfo != null) {
            extra = new JSONObject();
            try {
                extra.put(NativeDecoder.decode(new byte[]{}, 186), videoInfo.getMaterialId());
            } catch (Throwable ignored) {
            }
        }
        // The throwable's message is added, creating the object if needed. putting a null message
        // under org.json's put removes the key instead of storing null.
        if (throwable != null) {
            if (extra == null) {
                extra = new JSONObject();
            }
            try {
                extra.put(NativeDecoder.decode(new byte[]{}, 182), throwable.getMessage());
            } catch (Exception ignored) {
            }
        }
        // With a null extra, sendJsonAdEvent sends the bare event.
        sendJsonAdEvent(adInfo, tag, label, extra);
    }

    /**
     * The message and ad fields are added only for a non-empty message. The extra object is still
     * attached in every case, so an empty message sends an object without them.
     */
    public static void sendMessageEvent(AdInfo3 adInfo, String tag, String label, String message) {
        final JSONObject extra = new JSONObject();
        try {
            if (!TextUtils.isEmpty(message)) {
                extra.put(NativeDecoder.decode(new byte[]{}, 99), message);
                AdExtraAppender.append(extra, adInfo);
            }
        } catch (Throwable ignored) {
        }
        sendCallbackEvent(adInfo, tag, label, new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                json.put(NativeDecoder.decode(new byte[]{}, 3), extra);
            }
        });
    }

    /**
     * extra must be non-null, since a timestamp string is read from it first. Builder fields come
     * straight from the arguments, and the callback merges its own values into a params string
     * already in the event JSON.
     */
    public static void sendAppEvent(String action, final String eventName, final String tag,
                                    long timestamp, long extValue, JSONObject extra) {
        String timeString = extra.optString(StringDecryptor.decrypt(new byte[]{}, 196));
        // Seconds now minus the parsed timestamp. Example: now 9000 s and a parsed value of 8950
        // give 50.0; negatives are written as 0 below.
        final float costTime = Double.valueOf(System.currentTimeMillis() / 1000L - AdUtils2.parseTimestamp(timeString)).floatValue();
        new EventReport.ReportBuilder().setEventName(eventName).setTag(tag).setAction(action)
                .setTimestamp(String.valueOf(timestamp)).setExtraValue(String.valueOf(extValue)).setExtraJson(extra)
                .send(new ReportCallback() {
                    @Override
                    public void onReport(JSONObject json) throws JSONException {
                        JSONObject params = new JSONObject();
                        // An existing params string is parsed and extended; without one, a new
                        // object is used. An existing string that is not valid JSON throws
                        // JSONException out of onReport.
                        String paramsString = json.optString(StringDecryptor.decrypt(new byte[]{}, 159), null);
                        if (paramsString != null) {
                            params = new JSONObject(paramsString);
                        }
                        params.put(StringDecryptor.decrypt(new byte[]{}, 101),
                                DeviceInfoCollector.collectInfo(SdkContext.getContext(), TagConverter.convert(eventName)).toString());
                        params.put(StringDecryptor.decrypt(new byte[]{}, 253), 1);
                        json.put(StringDecryptor.decrypt(new byte[]{}, 174), params.toString());
                        json.put(StringDecryptor.decrypt(new byte[]{}, 176), eventName);
                        // The cost field is added only when tag equals a fixed value.
                        if (StringDecryptor.decrypt(new byte[]{}, 183).equals(tag)) {
                            json.putOpt(NativeDecoder.decode(new byte[]{}, 157), costTime > 0 ? costTime : 0);
                        }
                    }
                });
        if (Logger2.isDebug()) {
            Logger2.debug(StringDecryptor.decrypt(new byte[]{}, 65), NativeDecoder.decode(new byte[]{}, 211));
        }
    }

    /**
     * Sends the value with the timing duration when the ad has timing info, nested and serialized
     * as a string.
     */
    public static void sendTimingEvent(final int value, String tag, final AdInfo3 adInfo) {
        if (adInfo == null) {
            return;
        }
        sendCallbackEvent(adInfo, tag, StringDecryptor.decrypt(new byte[]{}, 187), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject e = new JSONObject();
                e.put(NativeDecoder.decode(new byte[]{}, 217), value);
                AdTimingInfo timingInfo = adInfo.getTimingInfo();
                if (timingInfo != null) {
                    e.put(NativeDecoder.decode(new byte[]{}, 102), timingInfo.getDuration());
                }
                json.put(NativeDecoder.decode(new byte[]{}, 247), e.toString());
            }
        });
    }

    /**
     * Builds a nested object from the SDK's device profile and puts it into json under a fixed
     * key.
     */
    public static void putDeviceInfo(JSONObject json) {
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put(StringDecryptor.decrypt(new byte[]{}, 100), AdSdkManager.getInstance().getDeviceProfile().getDeviceId());
            deviceJson.put(NativeDecoder.decode(new byte[]{}, 195), AdSdkManager.getInstance().getDeviceProfile().getModel());
            deviceJson.put(NativeDecoder.decode(new byte[]{}, 205), AdSdkManager.getInstance().getDeviceProfile().getBrand());
            deviceJson.put(StringDecryptor.decrypt(new byte[]{}, 126), AdSdkManager.getInstance().getDeviceProfile().getOsVersion());
            deviceJson.put(NativeDecoder.decode(new byte[]{}, 249), AdSdkManager.getInstance().getDeviceProfile().getScreenWidth());
            deviceJson.put(NativeDecoder.decode(new byte[]{}, 39), AdSdkManager.getInstance().getDeviceProfile().getScreenHeight());
            deviceJson.put(StringDecryptor.decrypt(new byte[]{}, 214), AdSdkManager.getInstance().getDeviceProfile().getLanguage());
            // Profile extras are added as a nested object only when the map exists and has
            // entries.
            if (AdSdkManager.getInstance().getDeviceProfile().getExtras() != null
                    && !AdSdkManager.getInstance().getDeviceProfile().getExtras().isEmpty()) {
                JSONObject extrasJson = new JSONObject();
                for (Map.Entry<String, Object> entry : AdSdkManager.getInstance().getDeviceProfile().getExtras().entrySet()) {
                    extrasJson.put(entry.getKey(), entry.getValue());
                }
                deviceJson.put(StringDecryptor.decrypt(new byte[]{}, 22), extrasJson);
            }
            // The outer put comes last. A JSONException anywhere above is swallowed before it, so
            // json is left without a partial device object.
            json.put(StringDecryptor.decrypt(new byte[]{}, 18), deviceJson);
        } catch (JSONException e) {
        }
    }

    public static void track(AdInfo3 adInfo) {
    }
    public static void sendDeepLinkEvent(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2) {}
    public static void sendDeepLinkEventWithScheme(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {}
    public static void sendEventWithExtra(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, java.util.Map<java.lang.String,java.lang.Object> a3) {}
    public static void sendOpenResult(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, Object a3) {}
    public static void sendOpenFailure(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2) {}
    public static void sendEventWithExtra(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, Object a3) {}
    public static void sendOpenResult(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, java.lang.Throwable a3) {}
    public static void sendEvent(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, org.json.JSONObject a3) {}
    public static void sendJsonWithHs(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, org.json.JSONObject a2) {}
}
