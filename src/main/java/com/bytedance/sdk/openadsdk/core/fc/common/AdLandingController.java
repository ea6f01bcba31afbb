/*
 * Handles what follows an ad click: it reports the click, checks whether the ad may still be
 * shown, and then opens a deep link, an installed app, a download flow or a landing web page. Most
 * decisions are requests to a host bridge function. Each request is built by RequestBuilder with
 * an integer type and a parameter map holding this controller's id; when the bridge is null, most
 * bridge steps are skipped. The constructor reports the click and syncs bridge state at once. bind
 * then picks a page loader and either opens the landing flow directly or first tries the click
 * mode set by setClickAction. A lazily created ClickDialogController is shared across calls and
 * dropped on release, along with the weak context reference.
 */
package com.bytedance.sdk.openadsdk.core.fc.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdDetail;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AbstractDownloadGuard;
import com.bytedance.sdk.openadsdk.core.fc.dialog.PreloadStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ReuseStrategy;
import com.bytedance.sdk.openadsdk.core.feedback.tracking.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.interaction.dialog.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.convert.JsonConverter;
import com.bytedance.sdk.openadsdk.core.preload.callback.RequestResult;
import com.bytedance.sdk.openadsdk.core.preload.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.feedback.listener.RequestListener;
import com.bytedance.sdk.openadsdk.core.interaction.bridge.event.BridgeEventListener;
import com.bytedance.sdk.openadsdk.core.MaterialParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most work goes through the bridge, and the static ...Of helpers let the anonymous runnables and
 * callbacks below reach private members and fields of the enclosing instance.
 */
public class AdLandingController extends BaseController {
    private String sessionId;
    /**
     * Set to true by onVisibilityChanged(true) and cleared after sendActionWithMap sends its
     * request; while true, reportBrowsing skips its feedback report.
     */
    private volatile boolean dispatching;
    /**
     * Passed to AdEventReporter.buildRequestListener on the next visible event.
     */
    private boolean overlayShown = false;
    /**
     * Volatile so the double-checked creation in getLoader publishes a fully built instance to
     * other threads.
     */
    private volatile ClickDialogController presenter;
    /**
     * Fetched once from AdSdkManager in the constructor; a null bridge makes most request methods
     * return early and makes useReuseStrategy false.
     */
    private Function<SparseArray<Object>, Object> bridge;
    private String placementId;
    private final AdInfo3 adInfo;
    /**
     * Click mode read by handleLandingPage: 1 opens the native target, 2 refetches the ad detail
     * first, and any other value leaves handling to openLanding.
     */
    private int mode = 0;
    /**
     * Held weakly so the controller does not keep a context alive; getContext falls back to the
     * SDK context once this is cleared or released.
     */
    private WeakReference<Context> contextRef;

    /**
     * initialize runs last, so the reports and the bridge sync see every field already assigned.
     */
    public AdLandingController(Context context, String placementId, AdInfo3 adInfo, String sessionId, boolean fromPlayable) {
        this.contextRef = new WeakReference<>(context);
        this.adInfo = adInfo;
        this.sessionId = sessionId;
        this.placementId = placementId;
        this.bridge = AdSdkManager.getInstance().getPluginBridge();
        initialize(fromPlayable);
    }

    /**
     * Synchronized on the same monitor as sendCloseEvent, so sync and close requests for this
     * controller never interleave.
     */
    private void syncBridgeState() {
        synchronized (this) {
            if (bridge == null) {
                return;
            }

            // Without direct download, a single type 5 request is sent; with it, a type 19 query
            // runs first and the type 14 request follows only if that query answers true.
            if (!isDirectDownload()) {
                Map<String, Object> extMap = new ParamMap<Object>()
                        .put(StringDecryptor.decryptString(new byte[0], 233), getControllerId());
                bridge.apply(RequestBuilder.create()
                        .setType(5)
                        .setResultType(Void.class)
                        .setParam(0, extMap)
                        .build());
            } else {
                ParamMap<Object> extMap3 = new ParamMap<>();
                extMap3.put(NativeDecoder.decodeString(new byte[0], 229), getControllerId());
                Object legacy_query = bridge.apply(RequestBuilder.create()
                        .setType(19)
                        .setResultType(Boolean.class)
                        .setParam(0, extMap3)
                        .build());
                // A null or false answer from the host skips the follow-up request.
                if (legacy_query != null && (Boolean) legacy_query) {
                    Map<String, Object> extMap2 = new ParamMap<Object>()
                            .put(StringDecryptor.decryptString(new byte[0], 5), getControllerId());
                    bridge.apply(RequestBuilder.create()
                            .setType(14)
                            .setResultType(Boolean.class)
                            .setParam(0, extMap2)
                            .build());
                }
            }
        }
    }

    @Override
    public void initialize(boolean fromPlayable) {
        // The click, playable and landing reports go out in this order, before the bridge sync.
        AdEventReporter.reportAdClick(placementId, sessionId, adInfo, null, getControllerId());
        AdEventReporter.reportPlayable(adInfo, getControllerId(), fromPlayable);
        AdEventReporter.reportLanding(sessionId, getControllerId());
        syncBridgeState();
    }

    /**
     * The same params map is sent later as action 17 after the delay that AdUtils.runAfterDelay
     * derives for adInfo, so the map's contents at that moment are what gets sent.
     */
    private void scheduleShowEvent(Map<String, Object> params) {
        com.bytedance.sdk.openadsdk.core.preload.AdUtils.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                dispatchActionOf(AdLandingController.this, 17, params);
            }
        }, adInfo);
    }

    public static void dispatchActionOf(AdLandingController controller, int action, Map<String, Object> params) {
        controller.sendActionWithMap(action, params);
    }

    @Override
    public void bind(JSONObject adConfig, boolean shouldCloseAfterAction) {
        // The loader's handler is bound before any opening path runs, so tryOpenLanding and
        // loadAdAndShow use the strategy chosen here.
        getLoader().bindHandler(createPageLoader());

        if (!checkDisplayable()) {
            return;
        }

        // Under the reuse strategy the click mode is bypassed and the landing flow opens directly;
        // otherwise handleLandingPage returns false for modes other than 1 and 2, and
        // openLanding(null) runs.
        final boolean bridgeReady = useReuseStrategy();

        if (bridgeReady) {
            openLanding(null);
        } else {
            if (!handleLandingPage()) {
                openLanding(null);
            }
        }
    }

    /**
     * Returns true, meaning go on, when there is no bridge, when the max count is 1, or when the
     * ad is enabled. Otherwise the host decides through sendAdEvent. Example: with a bridge, a max
     * count of 3, the ad not enabled and a type 6 answer of true, a toast is posted and bind
     * stops.
     */
    private boolean checkDisplayable() {
        if (bridge == null) {
            return true;
        }

        if (AdSettings.getMaxCountOf(adInfo) == 1) {
            return true;
        }

        if (AdSettings.isEnabledFor(adInfo)) {
            return true;
        } else {
            if (sendAdEvent()) {
                // The toast is posted through the thread pool instead of being shown on the
                // calling thread.
                com.bytedance.sdk.openadsdk.util.ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContextOf(AdLandingController.this),
                                StringDecryptor.decryptString(new byte[0], 95), 0);
                    }
                });
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Static accessors used by the anonymous inner classes to reach private members.
     */
    public static Context getContextOf(AdLandingController controller) {
        return controller.getContext();
    }

    public static Function getBridgeOf(AdLandingController controller) {
        return controller.bridge;
    }

    private void openLanding(AdDetail detailInfo) {
        // Browsing is reported before any attempt, so it goes out even when the flow falls back to
        // the web page.
        reportBrowsing();
        if (tryOpenLanding(detailInfo)) {
            return;
        }
        openWebPage();
    }

    /**
     * Returns false, so openLanding falls back to openWebPage, when the loader's state check fails
     * or the host claims the click through sendAdEvent. Returns true once a download is handled or
     * the loader has been asked to load; that load later opens the web page and marks the
     * controller visible.
     */
    private boolean tryOpenLanding(AdDetail detailInfo) {
        boolean opened = false;
        ClickDialogController loader = getLoader();
        if(!loader.applyStateAndCheck(false)) {
            return false;
        }
        boolean processed = sendAdEvent();
        if (processed) {
            return false;
        }

        if (tryHandleDownload(getContext(), adInfo, sessionId)) {
            opened = true;
        } else {
            // The callback runs when loading completes: it opens the web page and then calls
            // onVisibilityChanged(true), which sets dispatching.
            loader.loadAdAndShow(detailInfo, sessionId, placementId, new LoadCallback() {
                @Override
                public void onComplete() {
                    openWebPageOf(AdLandingController.this);
                    onVisibilityChanged(true);
                }
            });
            opened = true;
        }

        return opened;
    }

    public static void openWebPageOf(AdLandingController controller) {
        controller.openWebPage();
    }

    /**
     * Sends a type 6 request with the placement id and controller id. Only a non-null Boolean true
     * from the host counts as handled; a null bridge or a null answer gives false.
     */
    private boolean sendAdEvent() {
        if (bridge == null) {
            return false;
        }

        Map<String, Object> extMap = new ParamMap<Object>()
                .put(StringDecryptor.decryptString(new byte[0], 78), placementId)
                .put(StringDecryptor.decryptString(new byte[0], 156), getControllerId());
        Object o = bridge.apply(RequestBuilder.create()
                .setType(6)
                .setResultType(Boolean.class)
                .setParam(0, extMap)
                .build());

        return o != null && (boolean) o;
    }

    public static String getPlacementIdOf(AdLandingController controller) {
        return controller.placementId;
    }

    @Override
    public void onAttach() {
        // Re-syncs with the host each time the controller is attached, using the same request
        // shape as initialize.
        syncBridgeState();
    }

    @Override
    public void resume() {
        // The field is copied into a local once, so the null check and the call use the same
        // reference.
        Function<SparseArray<Object>, Object> bridge = this.bridge;
        if (bridge != null) {
            bridge.apply(RequestBuilder.create()
                    .setType(8)
                    .setResultType(Void.class)
                    .setParam(0, new ParamMap<Object>()
                            .put(StringDecryptor.decryptString(new byte[0], 23), Boolean.TRUE)
                            .put(StringDecryptor.decryptString(new byte[0], 183), getControllerId()))
                    .build());
        }
    }

    @Override
    public void release() {
        // The close event goes out first. Clearing the weak reference then makes later getContext
        // calls return the SDK context, and nulling the presenter makes the next getLoader build a
        // new controller.
        sendCloseEvent();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        presenter = null;
    }

    @Override
    public ClickDialogController getLoader() {
        if (presenter == null) {
            synchronized (this) {
                if (presenter == null) {
                    presenter = new ClickDialogController(getContext(), adInfo);
                }
            }
        }
        return presenter;
    }

    private void sendCloseEvent() {
        synchronized (AdLandingController.this) {
            if (bridge == null) {
                return;
            }

            // The component report is sent only when the SDK version is at least 6400 and debug
            // mode is off.
            if (SdkVersion.version >= 6400 && !SdkVersion.isDebugMode()) {
                AdEventReporter.reportComponent(null,  getControllerId());
            }

            // With direct download the close is a type 2 request; otherwise it is a type 4
            // request.
            if (isDirectDownload()) {
                Map<String, Object> extMap = new ParamMap<Object>()
                        .put(NativeDecoder.decodeString(new byte[0], 57), getControllerId());
                bridge.apply(RequestBuilder.create()
                        .setType(2)
                        .setResultType(Boolean.class)
                        .setParam(0, extMap)
                        .build());
            } else {
                Map<String, Object> extMap = new ParamMap<Object>()
                        .put(StringDecryptor.decryptString(new byte[0], 224), getControllerId());
                bridge.apply(RequestBuilder.create()
                        .setType(4)
                        .setResultType(Void.class)
                        .setParam(0, extMap)
                        .build());
            }
        }
    }

    public static AdInfo3 getAdInfoOf(AdLandingController adLandingController) {
        return adLandingController.adInfo;
    }

    /**
     * Without the reuse strategy, action 16 is sent at once. With it, material is attached
     * asynchronously while action 17 is scheduled with the same map. When attaching finishes, the
     * callback reports progress 0, rebinds the loader to a fresh page loader, removes one key from
     * the map, and tries click-mode handling before falling back to openLanding(null).
     */
    private void openWebPage() {
        Map<String, Object> params = buildEventParams();

        if (!useReuseStrategy()) {
            sendActionWithMap(16, params);
        } else {
            AdEventReporter.attachMaterial(params, new ResultCallback() {
                @Override
                public void onFinish() {
                    if (params == null) {
                        return;
                    }
                    AdEventReporter.reportProgress(0, AdLandingController.this.getControllerId());
                    getLoader().bindHandler(getLandingPageOf(AdLandingController.this));
                    params.remove(StringDecryptor.decryptString(new byte[0], 110));
                    if (handleLandingPageOf(AdLandingController.this)) {
                        return;
                    }
                    AdLandingController.openLandingOf(AdLandingController.this, null);
                }

                @Override
                public void onResult(boolean flag) {

                }
            });

            scheduleShowEvent(params);
        }
    }

    public static AbstractDownloadGuard getLandingPageOf(AdLandingController controller) {
        return controller.createPageLoader();
    }

    /**
     * Chooses the request shapes in syncBridgeState, sendCloseEvent, sendActionWithMap and
     * buildEventParams; it needs a non-null adInfo with preload enabled.
     */
    private boolean isDirectDownload(){
        return adInfo != null && AdSettings.isPreloadEnabled(adInfo);
    }
    /**
     * With direct download, the map is sent as a type 13 request whatever the action is. Otherwise
     * a RequestResult callback is converted by JsonConverter into the map, and the map is sent
     * with the given action type. Any Throwable is swallowed; if one is thrown before the end,
     * dispatching keeps its value.
     */
    private void sendActionWithMap(int action, Map<String, Object> params) {
        try {
            if (bridge == null) {
                return;
            }

            if (isDirectDownload()) {
                bridge.apply(RequestBuilder.create()
                        .setType(13)
                        .setResultType(Void.class)
                        .setParam(0, params)
                        .build());
                dispatching = false;
                return;
            }

            // When the host triggers onItemClick, dimension 1 is reported, one key is removed and
            // the same action is sent again with the same, now changed, map.
            RequestResult callback = new RequestResult() {
                @Override
                public void onItemClick() {
                    AdEventReporter.reportDimensions(1, getControllerId());
                    params.remove(NativeDecoder.decodeString(new byte[0], 83));
                    bridge.apply(RequestBuilder.create()
                            .setType(action)
                            .setResultType(Void.class)
                            .setParam(0, params)
                            .build());
                }
            };

            params.put(NativeDecoder.decodeString(new byte[0], 135),  JsonConverter.convert(callback));
            bridge.apply(RequestBuilder.create()
                    .setType(action)
                    .setResultType(Void.class)
                    .setParam(0, params)
                    .build());
            dispatching = false;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Map<String, Object> getExtraParams() {
        // Each call returns a new, empty, mutable map.
        Map<String, Object> paramMap = new HashMap<>();
        return paramMap;
    }

    @Override
    public void setClickAction(int type) {
        // Stored only; it takes effect the next time handleLandingPage runs, from bind or from
        // openWebPage's callback.
        this.mode = type;
    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void handleAdClick(AdInfo3 info, boolean flag) {

    }

    public static boolean tryOpenNativeOf(AdLandingController controller) {
        return controller.openAdTarget();
    }

    /**
     * Returns true for modes 1 and 2 even if opening later fails, so callers do not fall back to
     * openLanding. Mode 1 works synchronously and shows a toast on failure. Mode 2 returns at once
     * and does its work on a pool thread.
     */
    private boolean handleLandingPage() {
        boolean handled = false;
        switch (mode) {
            case 1:
                handled = true;
                if (openAdTarget() == false) {
                    AdUtils.showToast(SdkContext.getContext());
                }
                break;

            case 2:
                handled = true;
                // Reload the ad detail in the background and refresh the material before opening
                ThreadPool.execute(new NamedRunnable(
                        StringDecryptor.decryptString(new byte[0], 15)
                ) {
                    @Override
                    public void run() {
                        // The detail is fetched on the worker thread; a null or invalid detail
                        // shows a toast and ends the flow.
                        AdDetail detail = SdkContext.getInstance()
                                .fetchAdDetail(getAdInfoOf(AdLandingController.this),
                                        getPlacementIdOf(AdLandingController.this));
                        if (detail == null || !detail.isValid()) {
                            AdUtils.showToast(SdkContext.getContext());
                            return;
                        }
                        String parsed = detail.toJsonString();
                        JSONObject ext = new JSONObject();

                        // If parsing fails, ext stays an empty JSONObject, and that is still
                        // passed to MaterialParser.
                        try {
                            ext = new JSONObject(parsed);
                        } catch (JSONException e) {
                        }

                        AdMaterial3 material = MaterialParser.parse(ext);
                        AdMaterial3 old = getAdInfoOf(AdLandingController.this).getRewardDetail();
                        // An existing reward detail is updated in place, field by field, so any
                        // other holder of that object sees the new values; only when none exists
                        // is the parsed material installed.
                        if (old == null) {
                            getAdInfoOf(AdLandingController.this).setRewardDetail(material);
                        } else {
                            old.setTitle(material.getTitle());
                            old.setIconUrl(material.getIconUrl());
                            old.setImageUrl(material.getImageUrl());
                            old.setDescription(material.getDescription());
                            old.setPackageName(material.getPackageName());
                            old.setDeepLinkUrl(material.getDeepLinkUrl());
                            old.setLandingUrl(material.getLandingUrl());
                            old.setDownloadUrl(material.getDownloadUrl());
                            old.setScore(material.getScore());
                            old.setExtraJson(material.getExtraJson());
                            material = old;
                        }

                        // A successful deep link or app launch ends the flow, and no web event or
                        // landing page follows.
                        if (tryOpenNativeOf(AdLandingController.this)) {
                            return;
                        }
                        // The web event carries the refreshed landing URL, title and deep link;
                        // the fetched detail is then passed through openLanding to loadAdAndShow.
                        sendWebEventOf(AdLandingController.this,
                                material.getLandingUrl(),
                                material.getTitle(),
                                material.getDeepLinkUrl());
                        openLandingOf(AdLandingController.this, detail);
                    }


                });
                break;
        }
        return handled;
    }

    public static void openLandingOf(AdLandingController controller, AdDetail info) {
        controller.openLanding(info);
    }

    public static void sendWebEventOf(AdLandingController controller, String url, String title, String extra) {
        controller.sendWebEvent(url, title, extra);
    }

    /**
     * Tries the deep link first and the app launch second, and returns true as soon as one starts
     * an activity.
     */
    private boolean openAdTarget() {
        boolean result = false;
        result = tryOpenDeepLink();
        if (result == false) {
            result = tryOpenAppIntent();
        }
        return result;
    }

    /**
     * Uses the full URL of the playable info. An empty URL, an intent that canOpenIntent rejects,
     * or a failing startActivity all give false.
     */
    private boolean tryOpenDeepLink() {
        boolean success = false;
        if (adInfo != null && adInfo.getPlayableInfo() != null) {
            String deepLinkUrl = adInfo.getPlayableInfo().getFullUrl();
            if (TextUtils.isEmpty(deepLinkUrl)) {
                success = false;
            } else {
                AdConfigItem.setParamKey((String)null);
                Uri uri = Uri.parse(deepLinkUrl);
                Intent deepLinkIntent = new Intent(NativeDecoder.decodeString(new byte[0], 36));
                deepLinkIntent.setData(uri);
                if (AdUtils2.canOpenIntent(getContext(), deepLinkIntent)) {
                    // The extra flag is added only when the context is not an Activity.
                    if (!(getContext() instanceof Activity)) {
                        deepLinkIntent.addFlags(268435456);
                    }
                    try {
                        getContext().startActivity(deepLinkIntent);
                        return true;
                    } catch (Throwable t) {
                    }
                    return false;
                }
            }
        }
        return success;
    }

    /**
     * The reward detail's deep-link value is used as the package name; an app is launched only
     * when a launch intent exists and the install check also passes, and a failed start returns
     * false.
     */
    private boolean tryOpenAppIntent() {
        boolean appOpened = false;
        AdMaterial3 material = adInfo != null ? adInfo.getRewardDetail() : null;
        String packageName = material != null ? material.getDeepLinkUrl() : "";
        Intent launchIntent = TextUtils.isEmpty(packageName) ? null
                : AdUtils2.getLaunchIntent(getContext(), packageName);
        if (launchIntent != null && AdUtils2.isAppInstalled(getContext(), packageName)) {
            try {
                getContext().startActivity(launchIntent);
                return true;
            } catch (Throwable throwable) {
            }
        }
        return appOpened;
    }

    @Override
    public boolean useReuseStrategy() {
        return bridge != null
                && AdEventReporter.getIntFromHost(bridge, getControllerId()) == 2;
    }

    /**
     * Sends a type 24 request with the URL, title, controller id and extra value; the host's
     * answer is not read.
     */
    private void sendWebEvent(String url, String title, String extra) {
        if (bridge == null) {
            return;
        }

        Map<String, Object> extMap = new ParamMap<Object>()
                .put(NativeDecoder.decodeString(new byte[0], 8), url)
                .put(StringDecryptor.decryptString(new byte[0], 86), title)
                .put(StringDecryptor.decryptString(new byte[0], 13), getControllerId())
                .put(NativeDecoder.decodeString(new byte[0], 88), extra);
        bridge.apply(RequestBuilder.create()
                .setType(24)
                .setResultType(Boolean.class)
                .setParam(0, extMap)
                .build());
    }

    /**
     * Any failure, a released reference or a collected context falls back to
     * SdkContext.getContext().
     */
    private Context getContext() {
        try {
            if (contextRef == null) {
                return SdkContext.getContext();
            }
            Context context = contextRef.get();
            if (context == null) {
                return SdkContext.getContext();
            } else {
                return context;
            }
        } catch (Throwable e) {
            return SdkContext.getContext();
        }

    }

    @Override
    public void registerBridgeListener(int slot, BridgeEventListener callback) {

    }

    @Override
    public void addDownloadListener(DownloadListener2 listener) {

    }

    @Override
    public void bindDownloadListener(DownloadListener2 listener, boolean isPermanent) {

    }

    /**
     * Reports a non-visible feedback event only on SDK version 5400 or later, under the reuse
     * strategy, and while no dispatch is pending.
     */
    private void reportBrowsing() {
        if (SdkVersion.version < 5400) {
            return;
        }

        if (useReuseStrategy() == false) {
            return;
        }

        if (dispatching) {
            return;
        }

        AdEventReporter.reportFeedback(false, null, getControllerId());
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (SdkVersion.version < 5400) {
            return;
        }

        if (!isVisible) {
            return;
        }

        this.dispatching = isVisible;

        if (useReuseStrategy() == false) {
            return;
        }

        RequestListener callback = AdEventReporter.buildRequestListener(adInfo, overlayShown);
        AdEventReporter.reportFeedback(true, callback, getControllerId());
    }

    @Override
    public void setOverlayShown(boolean overlayState) {
        this.overlayShown = overlayState;
    }

    /**
     * A new strategy object is created on each call: ReuseStrategy when the host selects reuse,
     * otherwise PreloadStrategy.
     */
    private AbstractDownloadGuard createPageLoader() {
        return (useReuseStrategy()) ? new ReuseStrategy() : new PreloadStrategy();
    }

    private Map<String, Object> buildEventParams() {
        // The unique key is read through Double.valueOf and truncated to a long, so a key of 12.9
        // becomes 12.
        long cuid = Double.valueOf(adInfo.getUniqueKey()).longValue();
        Map<String, Object> params = null;
        // The direct-download map has six entries, two of them null, plus the constant 2, the id
        // and the controller id. The other map has four entries: the placement id, the controller
        // id, the id and the constant 2.
        if (isDirectDownload()) {
            params = new ParamMap<Object>()
                    .put(NativeDecoder.decodeString(new byte[0], 139), null)
                    .put(NativeDecoder.decodeString(new byte[0], 86), true)
                    .put(StringDecryptor.decryptString(new byte[0], 120), null)
                    .put(NativeDecoder.decodeString(new byte[0], 6), 2)
                    .put(StringDecryptor.decryptString(new byte[0], 249), cuid)
                    .put(StringDecryptor.decryptString(new byte[0], 215), getControllerId());
        } else {
            params = new ParamMap<Object>()
                    .put(NativeDecoder.decodeString(new byte[0], 137), placementId)
                    .put(NativeDecoder.decodeString(new byte[0], 61), getControllerId())
                    .put(StringDecryptor.decryptString(new byte[0], 79), cuid)
                    .put(StringDecryptor.decryptString(new byte[0], 180), 2);
        }
        return params;
    }

    /**
     * Lets openWebPage's asynchronous callback rerun the click-mode handling on this controller.
     */
    public static boolean handleLandingPageOf(AdLandingController controller) {
        return controller.handleLandingPage();
    }
}
