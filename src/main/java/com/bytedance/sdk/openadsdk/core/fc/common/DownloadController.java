/*
 * Adapts the inherited page controller to app-download ads by feeding download progress and ad
 * context to an event handler and a settings reporter. A private DownloadStatusListener records
 * each download stage in the shared state and finished flags, then forwards it as an event in
 * multi-process mode or to the callback manager otherwise. onVisibilityChanged reports the show
 * and replaces the params map. refreshUi, resume and the setters fill that map, and handleOpen
 * merges it into the map it reports. refreshUi and onRelease raise and clear isLoading around type
 * 5 and type 4 handler requests.
 */
package com.bytedance.sdk.openadsdk.core.fc.common;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.store.params.ExtraParamsStore;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.bridge.EventDeduper;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.feedback.tracking.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.download.listener.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.util.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.action.handler.intercept.AdInterceptor;
import com.bytedance.sdk.openadsdk.core.settings2.SettingsManager;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.convert.JsonConverter;

import java.util.HashMap;
import java.util.Map;


import org.json.JSONObject;

public class DownloadController extends AdPageController {
    /**
     * Assigned only in onVisibilityChanged, so refreshUi, flushPendingEvents and the setters
     * expect that call to have come first; handleOpen alone checks it for null.
     */
    private Map<String, Object> params;

    public DownloadController(Context context, AdInfo3 info, String message, boolean flag) {
        super(context, info, message, flag);
    }

    /**
     * Writes the tracking URL (when tracking info exists), listener, log tag, open-in-app
     * interceptor, loader and this controller's hash code into params, overwriting any earlier
     * values under the same keys.
     */
    private void flushPendingEvents() {
        TrackingInfo trackingInfo = adModel.getInteractionInfo();
        if (trackingInfo != null) {
            this.params.put(NativeDecoder.decodeString(new byte[]{}, 209), trackingInfo.getUrl());
        }
        this.params.put(NativeDecoder.decodeString(new byte[]{}, 122), downloadListener);
        this.params.put(NativeDecoder.decodeString(new byte[]{}, 67), logTag);
        // The interceptor ignores its argument and defers to tryOpenInApp with this controller's
        // current context, ad model and log tag.
        this.params.put(NativeDecoder.decodeString(new byte[]{}, 61), (AdInterceptor) parameter -> {
            return DownloadController.this.tryOpenInApp(DownloadController.this.getContext(), DownloadController.this.adModel, DownloadController.this.logTag);
        });
        this.params.put(NativeDecoder.decodeString(new byte[]{}, 198), getLoader());
        // The identity hash code, boxed, lets a receiver of the map tell this controller instance
        // apart from others.
        this.params.put(NativeDecoder.decodeString(new byte[]{}, 174), Integer.valueOf(hashCode()));
    }

    // In multi-process mode each status change is forwarded instead of being passed to the local callback.
    private final DownloadStatusListener downloadListener = new DownloadStatusListener() {
        @Override
        public void onPrepared() {
            // Each callback stores its own stage code, from 1 for prepared to 7 for installed, so
            // state always holds the most recent stage reported.
            state.set(1);
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 9), 0, 0, null, null);
                return;
            }
            if (callbackManager != null) {
                callbackManager.onStart();
            }
        }

        @Override
        public void onDownloadStart() {
            state.set(2);
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 168), 0, 0, null, null);
                return;
            }
            if (callbackManager != null) {
                callbackManager.onStart();
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long downloadedBytes, String fileName) {
            state.set(3);
            // finished is cleared on active and paused, set only on install, and left unchanged by
            // prepare, start, failure and completion.
            finished.set(false);
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 118), totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
                return;
            }
            if (callbackManager != null) {
                callbackManager.onActive(totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
            }
            // Only in single-process mode, after the active callback, an event keyed by the ad's
            // build fallback key is reported if the callback manager has not been consumed.
            if (callbackManager != null && !callbackManager.isConsumed() && adModel != null) {
                EventDeduper.reportEvent(adModel.getBuildFallbackKey());
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long downloadedBytes, String fileName) {
            state.set(4);
            finished.set(false);
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 78), totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
                return;
            }
            if (callbackManager != null) {
                callbackManager.onPaused(totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long downloadedBytes, String fileName) {
            state.set(5);
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 89), totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
                return;
            }
            if (callbackManager != null) {
                callbackManager.onFailed(totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, long downloadedBytes, String fileName) {
            state.set(6);
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 210), totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
                return;
            }
            if (callbackManager != null) {
                callbackManager.onFinished(totalBytes, fileName, adMaterial.getAppName());
            }
        }

        @Override
        public void onInstalled(long totalBytes, long downloadedBytes, String fileName) {
            state.set(7);
            finished.set(true);
            // A null or empty file name becomes "", so both the forwarded event and onInstalled
            // always receive a non-null name.
            if (TextUtils.isEmpty(fileName)) {
                fileName = "";
            }
            if (MultiProcessUtils.isMultiProcess()) {
                reportDownloadEvent(NativeDecoder.decodeString(new byte[]{}, 241), totalBytes, downloadedBytes, fileName, adMaterial.getAppName());
                return;
            }
            if (callbackManager != null) {
                callbackManager.onInstalled(fileName, adMaterial.getAppName());
            }
        }
    };

    @Override
    public void onVisibilityChanged(boolean visible) {
        AdEventReporter.reportAdShow(logTag, adModel, null, getPageType());
        AdEventReporter.reportPlayable(adModel, getPageType(), visible);
        // A fresh map per visibility change drops every value the setters and flushPendingEvents
        // wrote earlier.
        this.params = new HashMap<>();
    }

    @Override
    public boolean openDeepLink() {
        return false;
    }

    @Override
    public boolean isMaterialReady() {
        return false;
    }

    @Override
    public Map<String, Object> getExtraParams() {
        return params;
    }

    @Override
    public boolean dispatchByState(JSONObject event, boolean visible) {
        return false;
    }

    @Override
    public synchronized void onRelease() {
        if (adMaterial == null) return;
        if (eventHandler != null && SdkVersion.versionCode >= 6400 && !SdkVersion.isSupported()) {
            AdEventReporter.reportComponent(null, getPageType());
        }

        // The type 4 request is sent only when a load started by refreshUi is still flagged, and
        // clearing the flag first keeps a second release from sending it again.
        if (this.isLoading != null && this.isLoading.get()) {
            this.isLoading.set(false);
            if (eventHandler != null) {
                eventHandler.apply(RequestBuilder.create().setType(4).setResultType(Void.class)
                        .setParam(0, new ParamMap<>().put(NativeDecoder.decodeString(new byte[]{}, 198), Integer.valueOf(getPageType())))
                        .build());
            }
        }

        // Runs on every release that gets past the null material check, whether or not a load was
        // pending.
        tryShowInterstitial();
    }

    @Override
    public boolean useReuseStrategy() {
        // True only when an event handler exists and the host reports the value 2 for this page
        // type.
        return eventHandler != null && AdEventReporter.getIntFromHost(eventHandler, getPageType()) == 2;
    }

    @Override
    public synchronized void refreshUi() {
        // Params must be refreshed before the request goes out, because the handler is asked to
        // load with the same listener that flushPendingEvents stores.
        flushPendingEvents();
        isLoading.set(true);
        if (eventHandler != null) {
            // The listener is passed through JsonConverter.convert instead of as the object
            // itself, unlike in the params map.
            eventHandler.apply(RequestBuilder.create().setType(5).setResultType(Void.class)
                    .setParam(0, new ParamMap<>().put(NativeDecoder.decodeString(new byte[]{}, 234), Integer.valueOf(getPageType())).put(NativeDecoder.decodeString(new byte[]{}, 122), JsonConverter.convert(downloadListener))).build());
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void resume() {
        if (adMaterial == null) return;
        // Clearing the flag before refreshUi means resume always ends with isLoading set to true
        // again.
        isLoading.set(false);
        if (eventHandler != null) {
            eventHandler.apply(RequestBuilder.create().setType(8).setResultType(Void.class)
                    .setParam(0, new ParamMap().put(NativeDecoder.decodeString(new byte[]{}, 192), Boolean.TRUE).put(NativeDecoder.decodeString(new byte[]{}, 31), Integer.valueOf(getPageType()))).build());
        }
        refreshUi();
    }

    @Override
    public void handle(AdInfo3 model, boolean debugMode) {
        // Without a context the ad is not opened and nothing is reported.
        if (getContext() == null) {
            return;
        }
        // The debug flag is passed on as handleOpen's webMode argument.
        handleOpen(AdUtils.getExtras(model), debugMode);
    }

    @Override
    public void setVideoAd(boolean value) {
        params.put(NativeDecoder.decodeString(new byte[]{}, 20), value);
    }

    public void setVisible(boolean visible) {
        params.put(NativeDecoder.decodeString(new byte[]{}, 196), visible);
    }

    @Override
    public void setStatusCode(int status) {
        params.put(NativeDecoder.decodeString(new byte[]{}, 125), status);
    }

    @Override
    public void setPending(boolean active) {
        // Besides the map entry, the inherited isPaused field is updated, so both stay in step.
        isPaused = active;
        params.put(NativeDecoder.decodeString(new byte[]{}, 98), active);
    }

    @Override
    public void handleOpen(JSONObject extras, boolean webMode) {
        AdUtils.registerJsBridges();

        // Entries are put in a fixed order and later puts override earlier ones with equal keys:
        // params can be overridden by the listener, tag and loader entries, those by the stored
        // extra params, and all of them by the last four puts.
        HashMap<String, Object> annotations = new HashMap<>();
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 81), adModel);
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 143), getContext());
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 173), useReuseStrategy());

        TrackingInfo info = adModel.getInteractionInfo();
        if (info != null) {
            annotations.put(NativeDecoder.decodeString(new byte[]{}, 6), info.getUrl());
        }

        if (params != null) {
            annotations.putAll(params);
        }

        annotations.put(NativeDecoder.decodeString(new byte[]{}, 124), downloadListener);
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 114), logTag);
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 213), AdUtils.mapAdTypeName(logTag));

        annotations.put(NativeDecoder.decodeString(new byte[]{}, 36), (AdInterceptor) parameter -> {
            return DownloadController.this.tryOpenInApp(DownloadController.this.getContext(), DownloadController.this.adModel, DownloadController.this.logTag);
        });
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 84), getLoader());
        // Extra params are looked up under the ad model's hash code combined with its placeholder
        // tag, so values stored for another model instance are not picked up.
        annotations.putAll(ExtraParamsStore.getInstance().getParams(adModel.hashCode() + adModel.getPlaceholderTag()));
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 106), Boolean.TRUE);
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 158), getPageType());
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 44), webMode);

        // metrics and extraMetrics are passed to the report without any entries; the page type
        // under index 200 goes into annotations instead.
        HashMap<String, Object> metrics = new HashMap<>();
        annotations.put(NativeDecoder.decodeString(new byte[]{}, 200), getPageType());
        HashMap<String, Object> extraMetrics = new HashMap<>();
        // The decoded string at index 84 serves both as the loader's key and as the reported event
        // name.
        SettingsManager.reportEvent(adModel, metrics, NativeDecoder.decodeString(new byte[]{}, 84), annotations, logTag, extraMetrics);
    }
}
