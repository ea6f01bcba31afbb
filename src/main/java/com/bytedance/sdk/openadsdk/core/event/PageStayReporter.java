/*
 * Reports lifecycle events of an ad page as JSON events tied to one AdInfo3 and the pageId: open,
 * a periodic counter, page stay, close, error and finish. Each report builds a small payload, adds
 * the ad's timeout count when UgenoUtils treats the ad as a Ugeno ad, and hands it to sendEvent.
 * sendEvent wraps the payload and forwards it to AdEventReporter2, but only while enabled is true.
 * reportOpen must run first: it stamps openTime and firstReadyTime and sets started, which
 * reportPageStay requires, while markResumed stamps the base that reportCounter measures from.
 * Once reportFinish sets finished, later reportFinish and reportPageStay calls do nothing.
 */
package com.bytedance.sdk.openadsdk.core.event;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.tracking.AdExtraAppender;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告页面停留时间上报，该统计帮助提供广告页面的停留时间
 *
 */
public class PageStayReporter {
    private final AdInfo3 adInfo;
    /**
     * Set only by reportOpen; it blocks a second open report and lets reportPageStay run.
     */
    private volatile boolean started = false;
    /**
     * Page identifier passed with every event to AdEventReporter2; it is decoded once when the
     * object is built.
     */
    private String pageId = NativeDecoder.decodeString(new byte[]{}, 154);
    /**
     * pageStart and resumeTime are both set by markResumed, and reportCounter measures from the
     * later of the two.
     */
    private long pageStart = 0;
    private long lastReportTime = 0;
    private long resumeTime = 0;
    private long openTime = 0;
    private long finishTime = 0;
    /**
     * Read by the reportPageStay callback through getFirstReadyTime to compute the stay length.
     */
    private long firstReadyTime = 0;
    /**
     * Its current value is sent by reportCounter.
     */
    private AtomicInteger counter = new AtomicInteger(0);

    /**
     * Off by default: until setEnabled(true) is called, sendEvent drops every event, though
     * reportFinish still sets finished.
     */
    private boolean enabled = false;

    /**
     * Latches to true in reportFinish, so the finish report goes out once and page-stay reports
     * stop.
     */
    private AtomicBoolean finished = new AtomicBoolean(false);

    public PageStayReporter(AdInfo3 adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PageStayReporter setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void markResumed() {
        this.resumeTime = System.currentTimeMillis();
        this.pageStart = System.currentTimeMillis();
    }

    public void reportOpen() {
        // Only the first call reports; openTime and firstReadyTime are stamped at the same moment.
        if (!started) {
            openTime = System.currentTimeMillis();
            firstReadyTime = System.currentTimeMillis();
            started = true;
            JSONObject json = new JSONObject();
            // Any failure while filling the payload is swallowed, so the open event is still sent,
            // possibly with fewer fields.
            try {
                json.putOpt(StringDecryptor.decryptString(new byte[]{}, 102), StringDecryptor.decryptString(new byte[]{}, 18));
                if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                    json.putOpt(NativeDecoder.decodeString(new byte[]{},17), adInfo.getTimeoutCount());
                }
            } catch (Exception ignored) {
            }
            sendEvent(StringDecryptor.decryptString(new byte[]{}, 67), json);
        }
    }


    public void reportCounter(int pageLifeDuration) {
        this.lastReportTime = System.currentTimeMillis();
        // If markResumed was never called, both start values are 0 and the difference is the whole
        // epoch time, which the cap below cuts to 600000 ms.
        long duration = lastReportTime - Math.max(pageStart, resumeTime);
        JSONObject json = new JSONObject();
        try {
            json.put(NativeDecoder.decodeString(new byte[]{},76), 2);
            json.put(StringDecryptor.decryptString(new byte[]{},25), counter.get());
            json.put(StringDecryptor.decryptString(new byte[]{},170), pageLifeDuration);
            json.putOpt(StringDecryptor.decryptString(new byte[]{},89), NativeDecoder.decodeString(new byte[]{},72));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                json.putOpt(StringDecryptor.decryptString(new byte[]{},201), adInfo.getTimeoutCount());
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        // The duration is capped at 600000 ms, so 720000 ms elapsed is sent as 600000; a value of
        // 0 or below is left out by sendEvent.
        sendEvent(NativeDecoder.decodeString(new byte[]{},221), json, Math.min(duration, 600_000L));
    }

    public void reportPageStay() {
        if (finished.get() || !started) {
            return;
        }
        // This report goes straight to AdEventReporter2.sendCallbackEvent, so it bypasses the
        // enabled and adInfo checks in sendEvent; the callback fills the event JSON when it is
        // invoked.
        AdEventReporter2.sendCallbackEvent(adInfo, pageId, NativeDecoder.decodeString(new byte[]{},159), new ReportCallback() {
            @Override
            public void onReport(JSONObject jsonObject) throws JSONException {
                JSONObject jtrac = new JSONObject();
                jtrac.putOpt(NativeDecoder.decodeString(new byte[]{},99), NativeDecoder.decodeString(new byte[]{},135));
                // The timeout count goes onto the event object itself, while the other fields go
                // into jtrac, which is nested under its own key.
                if (getAdInfo(PageStayReporter.this) != null && UgenoUtils.isUgenoAd(getAdInfo(PageStayReporter.this))) {
                    jsonObject.putOpt(NativeDecoder.decodeString(new byte[]{},10), getAdInfo(PageStayReporter.this).getTimeoutCount());
                }
                AdExtraAppender.append(jtrac, getAdInfo(PageStayReporter.this));
                jsonObject.putOpt(NativeDecoder.decodeString(new byte[]{},66), jtrac);
                // The stay length is the current time minus firstReadyTime, capped at 600000 ms.
                jsonObject.put(NativeDecoder.decodeString(new byte[]{},24), Math.min(System.currentTimeMillis() - getFirstReadyTime(PageStayReporter.this), 600000L));
            }
        });
    }

    /**
     * Sent on every call; no flag limits close reports.
     */
    public void reportClose() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(NativeDecoder.decodeString(new byte[]{},150), NativeDecoder.decodeString(new byte[]{},156));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{},139), adInfo.getTimeoutCount());
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        sendEvent(StringDecryptor.decryptString(new byte[]{}, 195), json);
    }

    /**
     * errorCode and errorMsg are added after the fixed fields, and putOpt skips a null errorMsg.
     */
    public void reportError(int errorCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 253), StringDecryptor.decryptString(new byte[]{}, 75));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                json.putOpt(StringDecryptor.decryptString(new byte[]{}, 42), adInfo.getTimeoutCount());
            }
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 101), errorCode);
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 199), errorMsg);
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        sendEvent(NativeDecoder.decodeString(new byte[]{},87), json);
    }

    public void reportFinish(long seconds) {
        // The flag is checked and then set, so repeat calls return early.
        if (finished.get()) {
            return;
        }
        finished.set(true);
        this.finishTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // Measured from openTime; if reportOpen never ran, openTime is 0 and the result ends up
        // capped at 600000 ms.
        long duration = finishTime - openTime;
        try {
            json.putOpt(NativeDecoder.decodeString(new byte[]{},5), StringDecryptor.decryptString(new byte[]{}, 240));
            // seconds is sent as given, separately from the measured duration.
            json.put(NativeDecoder.decodeString(new byte[]{},175), seconds);
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{},151), adInfo.getTimeoutCount());
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        sendEvent(StringDecryptor.decryptString(new byte[]{}, 153), json, Math.min(duration, 600_000L));
    }

    /**
     * Passes a duration of -1, which the overload below treats as no duration.
     */
    private void sendEvent(String label, JSONObject event) {
        sendEvent(label, event, -1);
    }

    /**
     * Puts the payload's string form under one key of a new extra object, and the duration under
     * another key only when it is positive. Nothing is sent when disabled, when adInfo is null or
     * when the label is empty; a null payload is sent with a null extra.
     */
    private void sendEvent(String label, JSONObject event, long duration) {
        if (!enabled) {
            return;
        }
        if (adInfo == null || TextUtils.isEmpty(label)) {
            return;
        }
        JSONObject extra = null;
        if (event != null) {
            try {
                extra = new JSONObject();
                extra.put(NativeDecoder.decodeString(new byte[]{},213), event.toString());
                if (duration > 0) {
                    extra.put(StringDecryptor.decryptString(new byte[]{}, 30), duration);
                }
            } catch (JSONException e) {
                Logger2.printStackTrace(e);
            }
        }
        AdEventReporter2.sendJsonEvent(adInfo, pageId, label, extra);
    }

    /**
     * Static accessors used by the anonymous ReportCallback in reportPageStay.
     */
    public static long getFirstReadyTime(PageStayReporter pageStayReporter) {
        return pageStayReporter.firstReadyTime;
    }

    public static AdInfo3 getAdInfo(PageStayReporter pageStayReporter) {
        return pageStayReporter.adInfo;
    }
}
