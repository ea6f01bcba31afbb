/*
 * Runs on a worker thread as a NamedRunnable and reports one event built from an AdInfo3, the slot
 * type and an optional map of extra fields. run gathers collected device info, ad flags and timing
 * values, SDK-wide counters and ids, and the caller's map into one JSON object. It then stores
 * that object's string form in the event JSON that AdEventReporter2.sendCallbackEvent hands to the
 * ReportCallback. A separate numeric field carries an age in seconds, computed before the callback
 * runs.
 */
package com.bytedance.sdk.openadsdk.core.event;

import android.os.SystemClock;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config3.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressUtils;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.tracking.AdExtraAppender;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在后台收集设备与广告信息并上报的任务
 */
public final class RenderInfoTask extends NamedRunnable {
    public final AdInfo3 adInfo;
    public final String slotType;
    public final Map extras;

    public RenderInfoTask(String name, AdInfo3 adInfo, String slotType, Map extras) {
        super(name);
        this.adInfo = adInfo;
        this.slotType = slotType;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (adInfo == null) {
            return;
        }
        // The current time in whole seconds minus the value from AdUtils2.getRating; if they
        // differ by 100 seconds, 100 is sent, and any result of 0 or below is sent as 0.
        float rating = Double.valueOf((System.currentTimeMillis() / 1000 - AdUtils2.getRating(adInfo))).floatValue();
        AdEventReporter2.sendCallbackEvent(adInfo, slotType, StringDecryptor.decryptString(new byte[]{}, 57), new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                JSONObject extra = new JSONObject();
                extra.put(NativeDecoder.decodeString(new byte[]{},220), DeviceInfoCollector.collectInfo(SdkContext.getContext(), NativeExpressUtils.getTypeCode(slotType)).toString());
                extra.put(StringDecryptor.decryptString(new byte[]{}, 67), adInfo.isSplashPreload() ? 1 : 0);
                extra.put(NativeDecoder.decodeString(new byte[]{},210), adInfo.getMediaJsonValue());
                extra.put(NativeDecoder.decodeString(new byte[]{},33), adInfo.getLoadTime());
                extra.put(NativeDecoder.decodeString(new byte[]{},123), adInfo.getMaxAge());

                // Caller entries are added after the fixed fields and overwrite any field with the
                // same key, while fields put afterwards overwrite the caller's. Keys must be
                // Strings, or the cast throws ClassCastException.
                if (extras != null) {
                    for (Object o : extras.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        extra.put((String) entry.getKey(), entry.getValue());
                    }
                }
                // Uses elapsedRealtime, so wall-clock changes do not affect the interval since
                // MainHandler.startElapsed.
                extra.put(NativeDecoder.decodeString(new byte[]{},49), SystemClock.elapsedRealtime() - MainHandler.startElapsed);
                // A value of 1 means the first frame has not been shown yet.
                extra.put(NativeDecoder.decodeString(new byte[]{},182), MainHandler.firstFrameShown.get() ? 0 : 1);
                extra.put(NativeDecoder.decodeString(new byte[]{},124), AdEventReporter2.callCount);
                extra.put(StringDecryptor.decryptString(new byte[]{}, 35), AdSdkManager.getInstance().getAppId());
                extra.put(NativeDecoder.decodeString(new byte[]{},147), AdSdkManager.getInstance().getDeviceId());
                extra.put(NativeDecoder.decodeString(new byte[]{},201), ManufacturerStrategy.getInstance().getState());
                // These two calls run last, so anything they add ends up in extra before it is
                // turned into a string.
                AdEventReporter2.addAdInfo(adInfo, slotType, extra);
                AdExtraAppender.append(extra, adInfo);
                json.put(NativeDecoder.decodeString(new byte[]{},24), extra.toString());
                json.putOpt(NativeDecoder.decodeString(new byte[]{},75), rating > 0 ? rating : 0);
            }
        });
    }
}
