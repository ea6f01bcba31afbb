/*
 * Tracks one ad landing page loading in a WebView and turns its progress into reported events.
 * WebView callbacks (onPageStarted, onProgressChanged, onPageFinished, setLoadInfo) move loadState
 * from 0 to 1 (loading), then to 2 (finished) or 3 (error), and record timestamps. reportPageEvent
 * and reportLoadDuration turn those timestamps into durations capped at 600000 ms and send them
 * through sendEventWithDuration, which sends nothing while enabled is false. A JavaScript bridge
 * writes the page's reported percentage into an AtomicInteger that duration reports read. release
 * detaches the bridge, sends a closing duration if the page started but never finished, and
 * uploads the per-resource counters collected in resourceStats.
 */
package com.bytedance.sdk.openadsdk.core.event;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.web.WebViewContainer;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ScriptInjector;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.WebResourceCache.ResourceStats;
import com.bytedance.sdk.openadsdk.core.webcache.WebResourceCache;
import com.bytedance.sdk.openadsdk.core.webcache.snapshot.WebViewSnapshotter;
import com.bytedance.sdk.openadsdk.monitor.ConfigEntry;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;
import com.bytedance.sdk.openadsdk.tracking.AdExtraAppender;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebPageTracker {
    private final AdInfo3 adInfo;
    private WebViewContainer webController;
    private WeakReference<PercentListener> percentListener;
    private JSONObject extraInfo;
    private ConfigEntry trackerCallback;
    private long loadEndTime;
    private String pageUrl;
    /**
     * 0 until the first positive progress, 1 while loading, 2 after onPageFinished without an
     * error, 3 after setLoadInfo marks an error; once 2 is set, setLoadInfo no longer changes it.
     */
    private int loadState;
    private long loadStartTime;
    private long lastReportTime;
    /**
     * Stays -1 until setLoadInfo supplies a code; it is copied into finish and page events either
     * way.
     */
    private int errorCode;
    /**
     * Set by the first onPageStarted; release only sends its closing duration when this is true
     * and finished is still false.
     */
    private volatile boolean started;
    private String sourceTag;
    private long resumeTime;
    /**
     * Start point for the closing duration in release; set by the first onPageStarted, or by
     * markActivity if no start was seen yet.
     */
    private long firstLoadTime;
    /**
     * Start point for reportLoadDuration when no later resumeTime exists; refreshed by
     * markActivity and onPageFinished.
     */
    private long lastActivityTime;
    private long createTime;
    private String renderType;
    /**
     * Becomes true on the first progress of 100 and gates attachWebViewTracker.
     */
    private boolean pageLoaded;
    private boolean initRecorded;
    private long mediaStartTime;
    private long visibleTime;
    /**
     * -1 means no click time was given; reportPageEvent only adds it when it is zero or more.
     */
    private long clickTime;
    /**
     * While false, reportPageEvent, sendEvent and sendEventWithDuration send nothing, and the init
     * script is not injected.
     */
    private boolean enabled;
    /**
     * Same instance the JsBridge writes into, so values set from the page's JavaScript show up in
     * reportLoadDuration.
     */
    private AtomicInteger progress;
    /**
     * The task handed to preloadResource inside a WeakRunnable is held here; release sets it to
     * null.
     */
    private Runnable reloadTask;
    /**
     * Concurrent map so other code can fill it through getResourceMap while release reads it on
     * the reporting path.
     */
    private final Map<String, ResourceStats> resourceStats;
    /**
     * Lets the body of onPageFinished after the injection step run only once, and tells release
     * whether a finish was seen.
     */
    private AtomicBoolean finished;
    private boolean ready;
    /**
     * True until the first reportLoadDuration call, which sends the one-time creation timing
     * event.
     */
    private boolean firstCycle;

    public WebPageTracker(AdInfo3 adInfo, WebViewContainer webController) {
        super();
        this.loadState = 0;
        this.started = false;
        this.errorCode = -1;
        this.pageUrl = NativeDecoder.decodeString(new byte[0], 117);
        this.lastActivityTime = 0L;
        this.lastReportTime = 0L;
        this.resumeTime = 0L;
        this.loadStartTime = 0L;
        this.loadEndTime = 0L;
        this.pageLoaded = false;
        this.firstLoadTime = 0L;
        this.visibleTime = 0L;
        this.mediaStartTime = 0L;
        this.clickTime = -1L;
        this.initRecorded = false;
        this.progress = new AtomicInteger(0);
        this.enabled = false;
        this.finished = new AtomicBoolean(false);
        this.ready = false;
        this.firstCycle = true;
        this.resourceStats = new ConcurrentHashMap<>();

        this.adInfo = adInfo;
        this.webController = webController;
        if (webController != null) {
            // The bridge shares the progress counter, so page script can update it before any
            // report reads it; with a null controller no bridge is registered and progress stays
            // 0.
            webController.addJavascriptInterface(new JsBridge(this.progress, this.percentListener), NativeDecoder.decodeString(new byte[0], 208));
        }

        // Used with the current time in the one-time timing event sent by reportLoadDuration.
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Static accessor so the anonymous reloadTask can reach the private injectTrackerScript.
     */
    public static void getStatsInjector(WebPageTracker tracker) {
        tracker.injectTrackerScript();
    }

    /**
     * Static accessor used by the anonymous request provider in release to read the map when it
     * builds the report.
     */
    public static Map getResourceStats(WebPageTracker tracker) {
        return tracker.resourceStats;
    }

    /**
     * Builds the stats script from the cached template, fills in ad identifiers and timing, and
     * injects it. Nothing happens when the cache is empty or adInfo is null, and any Throwable is
     * only logged.
     */
    private void injectTrackerScript() {
        try {
            if (!TextUtils.isEmpty(WebResourceCache.cachedContent) && this.adInfo != null) {
                StringBuilder script = new StringBuilder(WebResourceCache.cachedContent);
                JSONObject params = new JSONObject();
                params.putOpt(StringDecryptor.decryptString(new byte[0], 84), this.adInfo.getUniqueKey());
                params.putOpt(StringDecryptor.decryptString(new byte[0], 249), this.adInfo.getSceneTag());
                params.put(NativeDecoder.decodeString(new byte[0], 227), this.adInfo.getSlotName());
                JSONObject timing = new JSONObject();
                timing.put(NativeDecoder.decodeString(new byte[0], 9), this.mediaStartTime);
                timing.put(StringDecryptor.decryptString(new byte[0], 92), this.visibleTime);
                timing.put(StringDecryptor.decryptString(new byte[0], 196), this.adInfo.getSourceText());
                params.put(StringDecryptor.decryptString(new byte[0], 186), timing);
                // Replaces a marker string in the cached template with the JSON built above, so
                // the script carries this ad's identifiers, mediaStartTime and visibleTime.
                WebResourceCache.replaceSubstring(script, NativeDecoder.decodeString(new byte[0], 159), params.toString());
                String content = script.toString();
                if (!TextUtils.isEmpty(content)) {
                    // A fixed prefix is prepended before the script is handed to ScriptInjector;
                    // the controller can be null after release, so it is checked again here.
                    String js = NativeDecoder.decodeString(new byte[0], 38).concat(String.valueOf(content));
                    if (this.webController != null) {
                        ScriptInjector.inject(this.webController, js);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
        }
    }

    public static AdInfo3 getAdInfo(WebPageTracker tracker) {
        return tracker.adInfo;
    }

    /**
     * The first call sends a one-time event with createTime and the current time. Any call may
     * then send a duration, but only for a successfully finished page (loadState 2) that was
     * resumed or is not ready.
     */
    public void reportLoadDuration() {
        if (this.firstCycle) {
            this.firstCycle = false;
            final JSONObject timing = new JSONObject();
            try {
                timing.put(NativeDecoder.decodeString(new byte[0], 109), this.createTime);
                timing.put(StringDecryptor.decryptString(new byte[0], 154), System.currentTimeMillis());
                AdExtraAppender.append(timing, this.adInfo);
            } catch (JSONException e) {
                Logger2.logException(e);
            }

            // The callback adds the timing object under its key when the reporter builds the
            // event; timing is final so the anonymous class can capture it.
            AdEventReporter2.sendCallbackEvent(this.adInfo, StringDecryptor.decryptString(new byte[0], 60), StringDecryptor.decryptString(new byte[0], 237), new ReportCallback() {
                @Override
                public void onReport(JSONObject params) throws JSONException {
                    params.put(StringDecryptor.decryptString(new byte[0], 134), timing);
                }
            });
        }

        boolean shouldReport = this.loadState == 2 && (this.resumeTime > 0 || !this.isReady());
        if (shouldReport) {
            this.lastReportTime = System.currentTimeMillis();
            // Measures from whichever came later, the last activity or the resume. Example:
            // lastActivityTime 10000, resumeTime 12000, now 15000 gives 15000 - 12000 = 3000 ms.
            long duration = this.lastReportTime - Math.max(this.lastActivityTime, this.resumeTime);
            JSONObject params = new JSONObject();
            try {
                params.put(StringDecryptor.decryptString(new byte[0], 115), this.loadState);
                // Current value from JsBridge.readPercent, 0 to 100, or 0 if the page never
                // reported one.
                params.put(NativeDecoder.decodeString(new byte[0], 34), this.progress.get());
                params.putOpt(NativeDecoder.decodeString(new byte[0], 76), NativeDecoder.decodeString(new byte[0], 177));
                params.putOpt(NativeDecoder.decodeString(new byte[0], 9), 0);
            } catch (JSONException ignored) {
            }

            // durations are capped at ten minutes
            this.sendEventWithDuration(StringDecryptor.decryptString(new byte[0], 135), params, Math.min(duration, 600000L));
        }
    }

    public Map<String, ResourceStats> getResourceMap() {
        return this.resourceStats;
    }

    /**
     * Returns this so it can be chained with the other setters that return the tracker.
     */
    public WebPageTracker setClickTime(long clickTime) {
        this.clickTime = clickTime;
        return this;
    }

    /**
     * Captures a snapshot only when the page finished without error and progress reached 100; it
     * also needs a snapshotter from SdkContext and a controller not yet released.
     */
    public void attachWebViewTracker() {
        if (this.loadState != 2 || !this.pageLoaded) {
            return;
        }

        WebViewSnapshotter snapshotter = SdkContext.getInstance().getWebViewSnapshotter();
        if (snapshotter != null && this.webController != null) {
            snapshotter.captureWebView(this.webController.getWebView(), this.adInfo);
        }
    }

    /**
     * The interface is removed before webController is cleared, since afterwards there is no
     * controller to remove it from.
     */
    public void release() {
        if (this.webController != null) {
            this.webController.removeJavascriptInterface(StringDecryptor.decryptString(new byte[0], 166));
        }

        this.webController = null;
        // Example: firstLoadTime 5000 and release at 9000 sends 4000 ms for a page that started
        // but never reached onPageFinished. This duration is not capped.
        if (!this.finished.get() && this.started) {
            AdEventReporter2.sendDurationValueEvent(this.adInfo, this.pageUrl, System.currentTimeMillis() - this.firstLoadTime);
        }

        this.reloadTask = null;
        // With no collected resources nothing is uploaded.
        if (!this.resourceStats.isEmpty()) {
            // The provider builds the request when it is asked to, reading the map and ad info
            // through the static accessors at that moment.
            EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
                @Override
                public RequestBuilder build() {
                    ReportBuilder builder = ReportBuilder.create().setType(StringDecryptor.decryptString(new byte[0], 209));
                    if (WebPageTracker.getAdInfo(WebPageTracker.this) != null) {
                        builder.setNetworkName(WebPageTracker.getAdInfo(WebPageTracker.this).getPlaceholderTag());
                    }

                    JSONObject body = new JSONObject();
                    JSONArray statsArray = new JSONArray();
                    // Each entry becomes an object with its URL, success count and failure count;
                    // an entry whose JSON put fails is left out of the array.
                    for (ResourceStats stats : (Collection<ResourceStats>) WebPageTracker.getResourceStats(WebPageTracker.this).values()) {
                        JSONObject item = new JSONObject();
                        try {
                            item.put(StringDecryptor.decryptString(new byte[0], 243), stats.getUrl());
                            item.put(StringDecryptor.decryptString(new byte[0], 85), stats.getSuccessCount());
                            item.put(StringDecryptor.decryptString(new byte[0], 200), stats.getFailCount());
                            statsArray.put(item);
                        } catch (JSONException ignored) {
                        }
                    }

                    try {
                        body.put(NativeDecoder.decodeString(new byte[0], 140), statsArray);
                    } catch (JSONException ignored) {
                    }

                    builder.setExtra(body.toString());
                    return builder;
                }
            }, StringDecryptor.decryptString(new byte[0], 153));
        }
    }

    public ConfigEntry getTrackerCallback() {
        return this.trackerCallback;
    }

    /**
     * Refreshes the activity time used by reportLoadDuration, and seeds firstLoadTime only if no
     * page start has set it.
     */
    public void markActivity() {
        this.lastActivityTime = System.currentTimeMillis();
        if (this.firstLoadTime == 0) {
            this.firstLoadTime = System.currentTimeMillis();
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Held weakly so the tracker does not keep the listener alive.
     */
    public void setPercentListener(PercentListener listener) {
        this.percentListener = new WeakReference<>(listener);
    }

    public WebPageTracker setMediaStartTime(long mediaStartTime) {
        this.mediaStartTime = mediaStartTime;
        return this;
    }

    public WebPageTracker setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Null or empty URLs are ignored, so the previous value stays.
     */
    public void setPageUrl(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }

        this.pageUrl = pageUrl;
    }

    public WebPageTracker setVisibleTime(long visibleTime) {
        this.visibleTime = visibleTime;
        return this;
    }

    /**
     * Sends a page event whose duration is loadEndTime - loadStartTime, plus offsets from
     * visibleTime and mediaStartTime when those are set. When the event and the current pageUrl
     * both match fixed values, it first schedules the stats script injection through the resource
     * preloader.
     */
    public void reportPageEvent(String event) {
        if (!this.enabled) {
            return;
        }

        if (NativeDecoder.decodeString(new byte[0], 55).equals(event) && StringDecryptor.decryptString(new byte[0], 57).equals(this.pageUrl)) {
            this.reloadTask = new Runnable() {
                @Override
                public void run() {
                    WebPageTracker.getStatsInjector(WebPageTracker.this);
                }
            };
            WebResourceCache.preloadResource(new WebResourceCache.WeakRunnable(this.reloadTask));
        }

        // Example: loadStartTime 1000 and loadEndTime 4000 give 3000 ms. If loadEndTime is still 0
        // the result is negative, and sendEventWithDuration leaves the duration field out because
        // it only adds positive values.
        long duration = this.loadEndTime - this.loadStartTime;
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decryptString(new byte[0], 29), this.errorCode);
            params.put(StringDecryptor.decryptString(new byte[0], 45), this.renderType);
            params.put(StringDecryptor.decryptString(new byte[0], 169), this.sourceTag);
            params.putOpt(StringDecryptor.decryptString(new byte[0], 111), StringDecryptor.decryptString(new byte[0], 188));
            params.putOpt(StringDecryptor.decryptString(new byte[0], 56), 0);
            // Example: visibleTime 2500 and loadEndTime 4000 add 1500, the time from becoming
            // visible to load end.
            if (this.visibleTime > 0) {
                params.put(StringDecryptor.decryptString(new byte[0], 61), this.loadEndTime - this.visibleTime);
            }

            if (this.mediaStartTime > 0) {
                params.put(NativeDecoder.decodeString(new byte[0], 250), this.loadEndTime - this.mediaStartTime);
            }

            if (this.clickTime >= 0) {
                params.put(StringDecryptor.decryptString(new byte[0], 58), this.clickTime);
            }
        } catch (Exception ignored) {
        }

        this.sendEventWithDuration(event, params, Math.min(duration, 600000L));
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setTrackerCallback(ConfigEntry trackerCallback) {
        this.trackerCallback = trackerCallback;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The first positive progress only marks the load as started and returns, so a first callback
     * of 100 does not finish the load; a later callback of 100 is needed. A nonzero time from
     * setLoadStartTime skips the start branch, and loadState then stays 0 until onPageFinished
     * sets it to 2.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.loadStartTime == 0 && newProgress > 0) {
            this.loadState = 1;
            this.loadStartTime = System.currentTimeMillis();
            return;
        }

        // Only the first progress of 100 sets pageLoaded and loadEndTime. An event is sent here
        // only for a specific page URL and only when no error was recorded.
        if (newProgress == 100 && !this.pageLoaded) {
            this.pageLoaded = true;
            this.loadEndTime = System.currentTimeMillis();
            if (NativeDecoder.decodeString(new byte[0], 32).equals(this.pageUrl) && this.loadState != 3) {
                this.reportPageEvent(NativeDecoder.decodeString(new byte[0], 95));
            }
        }
    }

    /**
     * The callback is told about every page start, but only the first start sets firstLoadTime and
     * sends the start event.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.trackerCallback != null) {
            this.trackerCallback.onPageStart();
        }

        if (!this.started) {
            this.firstLoadTime = System.currentTimeMillis();
            this.started = true;
            JSONObject params = new JSONObject();
            try {
                params.putOpt(StringDecryptor.decryptString(new byte[0], 244), StringDecryptor.decryptString(new byte[0], 41));
                params.putOpt(StringDecryptor.decryptString(new byte[0], 213), 0);
            } catch (Exception ignored) {
            }

            this.sendEvent(NativeDecoder.decodeString(new byte[0], 91), params);
        }
    }

    /**
     * Tells the callback and fixes the load end time if progress never reached 100. Past the
     * injection step it runs only once: a clean load goes through reportPageEvent, and a load
     * marked as an error sends an error event with errorCode, renderType and sourceTag.
     */
    public void onPageFinished(WebView view) {
        if (this.trackerCallback != null) {
            this.trackerCallback.onPageFinish();
        }

        if (this.loadEndTime <= 0) {
            this.loadEndTime = System.currentTimeMillis();
        }

        // the init script is injected only once per tracker
        if (view != null && !this.initRecorded && this.enabled) {
            // The flag is set before injecting, so later finishes never inject again even when the
            // finished guard below has not yet returned.
            this.initRecorded = true;
            ScriptInjector.injectIntoWebView(view, StringDecryptor.decryptString(new byte[0], 223));
        }

        if (this.finished.get()) {
            return;
        }

        // An error recorded by setLoadInfo before the finish keeps state 3, which sends the error
        // path below.
        if (this.loadState != 3) {
            this.loadState = 2;
        }

        // Set before sending, so a second onPageFinished returns early and release no longer sends
        // its closing duration.
        this.finished.set(true);
        this.lastActivityTime = System.currentTimeMillis();
        if (this.loadState == 2) {
            this.reportPageEvent(StringDecryptor.decryptString(new byte[0], 131));
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decryptString(new byte[0], 40), this.errorCode);
            params.put(NativeDecoder.decodeString(new byte[0], 117), this.renderType);
            params.put(NativeDecoder.decodeString(new byte[0], 242), this.sourceTag);
            params.putOpt(NativeDecoder.decodeString(new byte[0], 179), StringDecryptor.decryptString(new byte[0], 169));
            params.putOpt(StringDecryptor.decryptString(new byte[0], 69), 0);
        } catch (Exception ignored) {
        }

        this.sendEvent(NativeDecoder.decodeString(new byte[0], 119), params);
    }

    /**
     * Always notifies the callback and stores the error details. The state moves to 3 only when
     * the URL does not start with a fixed prefix and the page has not already finished cleanly, so
     * a null URL counts as a real error.
     */
    public void setLoadInfo(int errorCode, String renderType, String sourceTag, String url) {
        if (this.trackerCallback != null) {
            this.trackerCallback.onPageError();
        }

        boolean matchesPrefix = url != null && url.startsWith(StringDecryptor.decryptString(new byte[0], 107));
        if (!matchesPrefix && this.loadState != 2) {
            this.loadState = 3;
        }

        this.errorCode = errorCode;
        this.renderType = renderType;
        this.sourceTag = sourceTag;
    }

    /**
     * -1 makes sendEventWithDuration leave the duration field out.
     */
    private void sendEvent(String event, JSONObject params) {
        this.sendEventWithDuration(event, params, -1L);
    }

    /**
     * Nothing is sent without adInfo or with an empty event name. The params go in as one
     * serialized string under a fixed key, and null params send a null extra object. The duration
     * field is added only when it is positive, so 0 and -1 are both left out.
     */
    private void sendEventWithDuration(String event, JSONObject params, long duration) {
        if (!this.enabled) {
            return;
        }

        if (this.adInfo != null && !TextUtils.isEmpty(event)) {
            JSONObject extra = null;
            if (params != null) {
                extra = new JSONObject();
                try {
                    extra.put(NativeDecoder.decodeString(new byte[0], 151), params.toString());
                    if (duration > 0) {
                        extra.put(StringDecryptor.decryptString(new byte[0], 252), duration);
                    }
                } catch (JSONException ignored) {
                }
            }

            AdEventReporter2.sendJsonEvent(this.adInfo, this.pageUrl, event, extra);
        }
    }

    /**
     * Its methods are exposed to page JavaScript and run on a WebView thread, not the caller's;
     * progress is an AtomicInteger so those writes are seen by the tracker.
     */
    public static class JsBridge {
        private final AtomicInteger progress;
        private final WeakReference<PercentListener> listener;

        public JsBridge(AtomicInteger progress, WeakReference<PercentListener> listener) {
            super();
            this.progress = progress;
            this.listener = listener;
        }

        @JavascriptInterface
        public void readHtml(String html, String extra) {
        }

        /**
         * Examples: "87.6" stores 87, "150" stores 100, "-5" stores 0, and "abc" stores 0. The
         * listener still gets the raw string unchanged.
         */
        @JavascriptInterface
        public void readPercent(String percent) {
            // clamp to 0..100; unparsable values count as 0
            int value = 0;
            try {
                int parsed = Float.valueOf(percent).intValue();
                if (parsed > 100) {
                    value = 100;
                } else if (parsed >= 0) {
                    value = parsed;
                }
            } catch (Throwable ignored) {
            }

            if (this.progress != null) {
                this.progress.set(value);
            }

            if (this.listener != null && this.listener.get() != null) {
                this.listener.get().onPercent(percent);
            }
        }

        @JavascriptInterface
        public String getUrl() {
            return "";
        }
    }

    /**
     * Receives each raw percentage string the page reports through readPercent.
     */
    public interface PercentListener {
        void onPercent(String percent);
    }
    /**
     * A nonzero value makes onProgressChanged skip its start branch, so loadState is not set to 1
     * there.
     */
    public void setLoadStartTime(long a0) {
        loadStartTime = a0;
    }
    public void onResume() {}
    public void onVideoResume() {}
    private boolean endCard;
    public void setEndCard(boolean a0) {
        endCard = a0;
    }
    private String pageType;
    public void setPageType(String a0) {
        pageType = a0;
    }
    private boolean autoReport;
    /**
     * Returns this so it can be chained like the other setters.
     */
    public WebPageTracker setAutoReport(boolean a0) { autoReport = a0; return this; }
}
