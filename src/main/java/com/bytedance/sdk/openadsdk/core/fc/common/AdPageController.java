/*
 * Runs the click flow for an ad page and the download listeners tied to it. handleAdClick checks
 * the ad with AdLinkHandler and LiveAdManager, then loadAdPage tries DeepLinkOpener. On failure,
 * handleClick falls through to a deep link, a landing page, an app-id intent, and finally
 * dispatchByState, which branches on the shared state counter. Download listeners live in a local
 * DownloadListenerGroup; in multi-process mode they are also registered over a binder under
 * cacheKey and queued in pendingEvents so flushPendingEvents can unregister them later.
 * Interception checks, bridge listener changes and event data go to the plugin bridge as typed
 * RequestBuilder requests, and a main-looper handler rechecks a launched intent three seconds
 * later.
 */
package com.bytedance.sdk.openadsdk.core.fc.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.component.utils.WeakHandler;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.MultiProcessCallback;
import com.bytedance.sdk.openadsdk.core.MultiProcessSettings;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.deeplink.AdLinkHandler;
import com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;
import com.bytedance.sdk.openadsdk.core.interaction.bridge.event.BridgeEventListener;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AbstractDownloadGuard;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController;
import com.bytedance.sdk.openadsdk.core.fc.dialog.DefaultStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.PreloadStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ReuseStrategy;
import com.bytedance.sdk.openadsdk.core.interaction.compat.BridgeListenerWrapper;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListener2;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListenerGroup;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.live.ad.LiveStatusListener;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.stub.CallbackStub;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.plugin.RequestBuilder;
import com.bytedance.sdk.openadsdk.plugin.util.JsonConverter;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Abstract base for ad click handling. Subclasses supply onVisibilityChanged, refreshUi, onRelease
 * and useReuseStrategy, and may override handleOpen, which is the final step of the click flow.
 */
public abstract class AdPageController extends AdPageBase implements WeakHandler.IHandler {

    /**
     * 广告模型
     */
    public AdInfo3 adModel;

    /**
     * Never empty after construction: an empty argument falls back to AdUtils2.getDefaultTag, and
     * if that is also empty, to a fixed decoded default.
     */
    public String logTag;
    /**
     * Plugin bridge that receives typed requests. When it is null, checkAllowedToOpen returns
     * true, shouldInterceptOpen returns false, and bridge registration, unregistration and event
     * sending are skipped.
     */
    public Function<SparseArray<Object>, Object> eventHandler;
    /**
     * Read once from the model passed to the constructor; it is final, so it is not refreshed when
     * handleAdClick swaps adModel for a new one.
     */
    public final TrackingInfo adMaterial;
    /**
     * String concatenation of the model's hash code and its cache id. For example, hash 42 and id
     * "7" give "427". This key identifies the page in every remote listener and report call.
     */
    public final String cacheKey;
    /**
     * Weak, so a held Activity can still be collected. setActivity replaces it and release clears
     * it and sets it to null; getContext then falls back to the SDK-wide context.
     */
    public WeakReference<Context> contextRef;

    /**
     * Starts at 1. This class only reads it: 1 selects the network-checked path in
     * dispatchByState, 3 and 4 clear finished and block the fallback event in openDeepLink, and 6
     * sets finished.
     */
    public final AtomicInteger state = new AtomicInteger(1);

    /**
     * Set true after a successful deep link, app-id launch or state-1 dispatch. In openDeepLink, a
     * true value lets the fallback event be sent again even after hasTriedFallback was set.
     */
    public final AtomicBoolean finished =new AtomicBoolean(false);
    /**
     * Limits the fallback event in openDeepLink to one send, unless finished is true.
     */
    public boolean hasTriedFallback = false;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Bound to the main looper so handleMsg runs on the UI thread. It carries the delayed message
     * 9 scheduled by launchVideoPage.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * 广告跳转第三方失败，是否重试标记位
     */
    public boolean autoRetry = true;
    public boolean isPaused;
    /**
     * Cached binder proxy built lazily by getRemoteService; it stays null until first use.
     */
    public MultiProcessSettings remoteService;
    /**
     * Makes registerEventListener a one-time action per instance, even though handleAdClick can
     * run many times.
     */
    public boolean hasRegisteredListener = false;

    /**
     * Chooses PreloadStrategy in createRenderStrategy and selects the video-specific event names
     * in the open and failure reports.
     */
    public volatile boolean isVideoAd = false;
    /**
     * A single instance reused by reportPageData, which overwrites its fields before each submit.
     */
    public ReportTask reportTask = new ReportTask();
    public int statusCode = 0;
    /**
     * Stays null when the model has no tracking info, because the constructor returns before
     * creating it; bindDownloadListener and release both check for null.
     */
    public DownloadListenerGroup callbackManager;
    /**
     * Non-null while a deferred flush waits on the Activity lifecycle. scheduleOnActivity refuses
     * to queue a second one, and the runnable clears it once it has run.
     */
    public volatile Runnable pendingOpenTask;
    public volatile boolean isDestroyed;
    /**
     * Volatile so the double-checked creation in getLoader publishes a fully built object to other
     * threads.
     */
    private volatile ClickDialogController loader;
    /**
     * Remote callback stubs that were registered successfully, kept so flushPendingEvents can
     * unregister them. Writers and the flusher also synchronize on this list.
     */
    private List<MultiProcessCallback> pendingEvents = new CopyOnWriteArrayList<>();
    /**
     * Event types registered with the bridge, remembered so release can unregister each one.
     */
    public HashSet<Integer> callbackTypes;

    public AdPageController(Context context, AdInfo3 adModel, String logTag, boolean jumptoweb) {
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        this.adMaterial = adModel.getTrackingInfo();
        if (TextUtils.isEmpty(logTag)) {
            logTag = AdUtils2.getDefaultTag(adModel);
        }
        this.logTag = !TextUtils.isEmpty(logTag) ? logTag : NativeDecoder.decodeString(new byte[]{}, 22);
        this.cacheKey = adModel.hashCode() + adModel.getCacheId();
        this.eventHandler = AdSdkManager.getInstance().getPluginBridge();
        // Without tracking info, the listener group, global context setup and initialize are all
        // skipped, so the object stays mostly inert.
        if (this.adMaterial == null) {
            return;
        }
        // Only fills the SDK-wide context when none is set; it never overwrites an existing one.
        if (SdkContext.getContext() == null) {
            SdkContext.setContext(context);
        }
        this.callbackManager = new DownloadListenerGroup();
        // Calls the abstract onVisibilityChanged and refreshUi from the constructor, so subclass
        // overrides run before the subclass's own field initializers and constructor body.
        initialize(jumptoweb);
    }

    /**
     * Does nothing outside multi-process mode. Otherwise it unregisters every queued stub under
     * cacheKey on an IO thread and then clears the queue. If the remote service is unavailable,
     * the queue is kept for a later flush.
     */
    private void flushPendingEvents() {
        if (!MultiProcessUtils.isMultiProcess()) {
            return;
        }
        ThreadPool.io().execute(new Runnable() {
            @Override
            public void run() {
                BinderPool provider = BinderPool.getInstance(SdkContext.getContext());
                MultiProcessSettings remoteSettings = MultiProcessSettings.Factory.create(provider.queryBinder(3));
                try {
                    // A RemoteException thrown inside the loop skips clear, so any stubs not yet
                    // unregistered stay queued.
                    synchronized (pendingEvents) {
                        if (remoteSettings != null && pendingEvents.size() > 0) {
                            for (MultiProcessCallback callback : pendingEvents) {
                                remoteSettings.unregisterDownloadListener(cacheKey, callback);
                            }
                            pendingEvents.clear();
                        }
                    }
                } catch (RemoteException e) {
                    Logger2.logException(e);
                }
            }
        });
    }

    /**
     * Asks LiveAdManager to handle the ad first. When it returns 1 or 2, loading is left to the
     * status callback; any other result loads the page immediately.
     */
    private void tryLiveThenProceed(JSONObject adMaterialJson, boolean jumptoweb) {
        int liveStatus = LiveAdManager.getInstance().tryLive(adModel, new LiveStatusListener() {
            @Override
            public void onStatus(int status) {
                proceedAfterLive(AdPageController.this, adMaterialJson, jumptoweb);
            }
        }, logTag);
        if (liveStatus != 1 && liveStatus != 2) {
            loadAdPage(adMaterialJson, jumptoweb);
        }
    }

    /**
     * Registers a bridge listener for event type 4 once. When the action matches either of two
     * fixed values, it records the current time, the component and the channel in AppConfig. It
     * answers true for every event.
     */
    private void registerEventListener() {
        if (hasRegisteredListener) {
            return;
        }
        hasRegisteredListener = true;
        registerBridgeListener(4, new BridgeEventListener() {
            @Override
            public boolean onEvent(int eventType, String channel, String component, String action, Object data) {
                if (eventType != 4) {
                    return true;
                }
                if (NativeDecoder.decodeString(new byte[]{}, 182).equals(action) || StringDecryptor.decryptString(new byte[]{}, 157).equals(action)) {
                    AppConfig.getInstance().putLong(NativeDecoder.decodeString(new byte[]{}, 99), System.currentTimeMillis());
                    AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 234), component);
                    AppConfig.getInstance().putString(NativeDecoder.decodeString(new byte[]{}, 5), channel);
                }
                return true;
            }
        });
    }

    // 当前 Activity 需要延后时，交给生命周期回调再注销远程监听
    public void tryShowInterstitial() {
        // After release, contextRef is null and this does nothing, so neither a flush nor a
        // deferral happens.
        if (contextRef == null) return;
        Context currentContext = getContext();
        Activity activity = currentContext instanceof Activity ? (Activity) currentContext : null;
        if (activity != null && AdSdkManager.getInstance().shouldDefer(activity)) {
            scheduleOnActivity(activity);
        } else {
            flushPendingEvents();
        }
    }

    /**
     * Sends the same deep link event with one of two fixed labels, chosen by success. handleMsg
     * and launchVideoPage use it to report whether an app launch worked.
     */
    public void reportDeepLinkResult(boolean success) {
        if (success) {
            AdEventReporter2.sendDeepLinkEvent(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 252));
        } else {
            AdEventReporter2.sendDeepLinkEvent(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 139));
        }
    }

    /**
     * True only when both model and material exist, the model's expire setting is exactly 3, and
     * an app id is present. launchVideoPage requires this before it launches the app id.
     */
    public boolean isMaterialReady() {
        return adModel != null
            && adMaterial != null
            && AdSettings.getExpireSeconds(adModel) == 3
            && adMaterial.getAppId() != null;
    }

    /**
     * 构建广告交互框
     */
    public ClickDialogController getLoader() {
        // Double-checked locking on this instance, so only one ClickDialogController is built per
        // instance until release sets it back to null. It captures whatever context getContext
        // returns at first use.
        if (loader == null) {
            synchronized (AdPageController.this) {
                if (loader == null) {
                    loader = new ClickDialogController(getContext(), adModel);
                }
            }
        }
        return loader;
    }

    /**
     * Priority is reuse, then video, then default. For example, a video ad whose subclass reports
     * reuse gets ReuseStrategy, not PreloadStrategy.
     */
    public AbstractDownloadGuard createRenderStrategy() {
        if (useReuseStrategy()) {
            return new ReuseStrategy();
        }
        if (isVideoAd) {
            return new PreloadStrategy();
        }
        return new DefaultStrategy();
    }

    /**
     * Never returns the weak reference's null. A missing reference, a collected referent or any
     * exception all fall back to SdkContext, which itself may be null.
     */
    public Context getContext() {
        try {
            WeakReference<Context> ref = contextRef;
            if (ref == null) {
                return SdkContext.getContext();
            }
            Context context = ref.get();
            return context == null ? SdkContext.getContext() : context;
        } catch (Throwable e) {
            return SdkContext.getContext();
        }
    }

    /**
     * In state 1 with no network (type 0), only a toast is shown, nothing opens, and the method
     * still returns true. With a network, it opens through handleAndMarkDone and marks finished.
     * In every other state it calls handleOpen, adjusts finished and returns false.
     */
    public boolean dispatchByState(JSONObject adMaterialJson, boolean jumptoweb) {
        if (state.get() == 1) {
            if (NetworkUtils.getNetworkType(getContext()) == 0) {
                try {
                    ToastUtils.show(
                        getContext(), ResourceUtils.getString(getContext(), NativeDecoder.decodeString(new byte[]{}, 34)), 0
                    );
                } catch (Exception e) {
                    // Ignored
                }
            } else {
                if (AdUtils2.shouldReportClick(getContext())) {
                    AdUtils2.tryOpenDeepLink(isVideoAd, adModel, logTag);
                }
                handleAndMarkDone(adMaterialJson, jumptoweb);
            }
            return true;
        }
        // Only the state-1 branch above is gated by a network check; here the open goes ahead
        // regardless of connectivity.
        if (AdUtils2.shouldReportClick(getContext())) {
            AdUtils2.tryOpenDeepLink(isVideoAd, adModel, logTag);
        }
        handleOpen(adMaterialJson, jumptoweb);
        // Read after handleOpen, so a state change made inside handleOpen decides whether finished
        // is cleared or set; other states leave it unchanged.
        if (state.get() == 3 || state.get() == 4) {
            finished.set(false);
        } else if (state.get() == 6) {
            finished.set(true);
        }
        return false;
    }

    public int getState() {
        return state.get();
    }

    /**
     * Defaults to allowing the open: no bridge, a max count of 1, or an enabled setting all return
     * true without asking. Only a bridge answer of Boolean true blocks it, in which case a toast
     * is posted to the UI thread and false is returned.
     */
    public boolean checkAllowedToOpen() {
        if (eventHandler == null) return true;
        if (AdSettings.getMaxCountOf(adModel) == 1) return true;
        if (AdSettings.isEnabledFor(adModel)) return true;
        ParamMap params = new ParamMap()
            .put(StringDecryptor.decryptString(new byte[]{}, 167), adMaterial.getUrl())
            .put(NativeDecoder.decodeString(new byte[]{}, 34), getPageType());
        Object callbackResult = eventHandler.apply(RequestBuilder.create().type(6).resultType(Boolean.class).param(0,params).build());
        if (callbackResult != null && (Boolean) callbackResult) {
            com.bytedance.sdk.openadsdk.util.ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getContext(), StringDecryptor.decryptString(new byte[]{}, 224), 0);
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void setPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    /**
     * Lazy and unsynchronized. If the factory returns null, the null is cached but re-queried on
     * the next call, because the check only tests for null.
     */
    public MultiProcessSettings getRemoteService() {
        if (remoteService == null) {
            remoteService = MultiProcessSettings.Factory.create(BinderPool.getInstance(SdkContext.getContext()).queryBinder(3));
        }
        return remoteService;
    }

    /**
     * Returns true only when the deep link intent resolves and starts without throwing. An
     * unresolvable link or an exception reports a failure and returns false; the exception path
     * also opens the landing page when one exists. A missing config skips everything and returns
     * false.
     */
    public boolean openDeepLink() {
        if (adModel.getDeepLinkConfig() != null) {
            String deeplink = adModel.getDeepLinkConfig().getFullUrl();
            if (!TextUtils.isEmpty(deeplink)) {
                // The shared parameter key is reset before each deep link attempt.
                AdConfigItem.setParamKey(null);
                Uri uri = Uri.parse(deeplink);
                Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 239));
                intent.setData(uri);
                AdUtils2.prepareIntent(intent);
                if (isVideoAd) {
                    AdEventReporter2.sendDeepLinkEventWithScheme(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 228), parseScheme(deeplink));
                }
                // Checks that some activity can handle the intent before starting it; otherwise
                // the code skips ahead to the failure reports below.
                if (AdUtils2.canHandleIntent(getContext(), intent)) {
                    try {
                        AdUtils2.tryOpenDeepLink(isVideoAd, adModel, logTag);
                        // When the bridge intercepts, only this extra stats event is suppressed;
                        // the activity is still started.
                        if (!shouldInterceptOpen(
                            logTag, StringDecryptor.decryptString(new byte[]{}, 22), adModel)) {
                            Map<String, Object> statsMap = new HashMap<>();
                            statsMap.put(
                                StringDecryptor.decryptString(new byte[]{}, 191),
                                NativeDecoder.decodeString(new byte[]{}, 227)
                            );
                            AdEventReporter2.sendEventWithExtra(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 205), statsMap);
                        }
                        IntentUtils.startActivity(
                            getContext(),
                            intent,
                            TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 7), NativeDecoder.decodeString(new byte[]{}, 129))
                        );
                        EventReporter.getInstance().reportAsync(adModel, logTag, isVideoAd);
                        if (isVideoAd) {
                            AdEventReporter2.sendOpenResult(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 131), null);
                            AdEventReporter2.sendOpenResult(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 134), null);
                        } else {
                            AdEventReporter2.sendOpenResult(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 189), null);
                        }
                        return true;
                    } catch (Throwable e) {
                        // Any throwable from the launch or the reports falls back to the landing
                        // page, if the model has one.
                        if (!TextUtils.isEmpty(adModel.getLandingUrl())) {
                            WebPageLauncher.open(getContext(), adModel.getLandingUrl(), adModel, logTag);
                        }
                        if (isVideoAd) {
                            AdEventReporter2.sendOpenFailure(
                                    AdPageController.this.adModel, AdPageController.this.logTag, NativeDecoder.decodeString(new byte[]{}, 123)
                            );
                            reportError(
                                    adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 11), e
                            );
                        } else {
                            reportError(
                                    adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 230), e
                            );
                        }
                        return false;
                    }
                }
                // Reached when no activity resolves the intent. Execution continues into the
                // fallback check below rather than returning.
                if (isVideoAd) {
                    AdEventReporter2.sendOpenFailure(adModel,
                            logTag, StringDecryptor.decryptString(new byte[]{}, 14)
                    );
                    reportError(
                            adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 120), null
                    );
                } else {
                    reportError(
                            adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 70), null
                    );
                }
            }
            // Also reached when the deep link URL is empty. The event is skipped in states 3 and
            // 4, and is sent once unless finished has become true.
            if (state.get() != 4 && state.get() != 3 && (!hasTriedFallback || finished.get())) {
                hasTriedFallback = true;
                if (!shouldInterceptOpen(logTag, NativeDecoder.decodeString(new byte[]{}, 162), adModel)) {
                    AdEventReporter2.sendEventWithExtra(adModel,logTag, NativeDecoder.decodeString(new byte[]{}, 132), null);
                }
            }
        }
        return false;
    }

    /**
     * Static entry point used by the live status callback in tryLiveThenProceed to resume loading.
     */
    public static void proceedAfterLive(AdPageController controller, JSONObject adMaterialJson, boolean jumptoweb) {
        controller.loadAdPage(adMaterialJson, jumptoweb);
    }

    /**
     * Static entry point used by the AdLinkHandler completion callback in handleAdClick.
     */
    public static void tryLiveSdk(AdPageController controller, JSONObject adMaterialJson, boolean jumptoweb) {
        controller.tryLiveThenProceed(adMaterialJson, jumptoweb);
    }

    /**
     * Marks finished whether or not handleOpen actually opened anything.
     */
    public void handleAndMarkDone(JSONObject adMaterialJson, boolean jumptoweb) {
        loadDirectly(adMaterialJson, jumptoweb);
        finished.set(true);
    }

    /**
     * When no lifecycle tracker exists, nothing is flushed at all. The runnable clears
     * pendingOpenTask after flushing, so a later call can schedule again.
     */
    private void scheduleOnActivity(Activity activity) {
        final ActivityLifecycleTracker adAllowLifecycleHelper = AdSdkManager.getInstance().getLifecycleTracker();
        if (adAllowLifecycleHelper == null) return;
        if (pendingOpenTask != null) return;
        pendingOpenTask = new Runnable() {
            @Override
            public void run() {
                flushPendingEvents();
                pendingOpenTask = null;
            }
        };
        adAllowLifecycleHelper.runWhenReady(activity, pendingOpenTask);
    }

    /**
     * Returns a new empty map on each call; writes to it are not kept.
     */
    @Override
    public Map<String, Object> getExtraParams() {
        return new HashMap<>();
    }

    /**
     * Visibility is applied before the UI is refreshed.
     */
    @Override
    public void initialize(boolean visible) {
        this.onVisibilityChanged(visible);
        this.refreshUi();
    }

    public abstract void onVisibilityChanged(boolean visible);

    /**
     * Tries, in order: the deep link; the landing page for a non-video ad with no tracking info;
     * the app-id launch; and finally the state dispatch, unless the landing page is disabled. It
     * uses the current adModel, which handleAdClick may have replaced.
     */
    public void handleClick(JSONObject adMaterialJson, boolean jumptoweb) {
        if (openDeepLink()) {
            finished.set(true);
            return;
        }
        if (!isVideoAd && adModel.getTrackingInfo() == null && adModel.getLandingUrl() != null && !adModel.isLandingDisabled()) {
            WebPageLauncher.open(getContext(), adModel.getLandingUrl(), adModel, logTag);
            return;
        }
        if (launchVideoPage(jumptoweb)) {
            finished.set(true);
            return;
        }
        if (adModel.isLandingDisabled()) {
            return;
        }
        dispatchIfReady(adMaterialJson, jumptoweb);
    }

    /**
     * Launches the material's app id as a URL. On success it schedules message 9 three seconds
     * later to judge whether the app opened, and stores the time, tag and model extras in
     * AppConfig. On failure it reports the deep link as failed.
     */
    public boolean launchVideoPage(boolean jumptoweb) {
        if (adMaterial != null && isMaterialReady()) {
            boolean h5Res = openVideoIntent(getContext(), adMaterial.getAppId(), adModel, logTag, isVideoAd);
            if (h5Res) {
                // 延迟检查跳转结果
                Message msg = Message.obtain();
                msg.what = 9;
                // Carries the jump flag to handleMsg, which needs it for a retry.
                msg.obj = jumptoweb;
                handler.sendMessageDelayed(msg, 3000L);
                AppConfig.getInstance().putLong(StringDecryptor.decryptString(new byte[]{}, 245), System.currentTimeMillis());
                AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 197), logTag);
                AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 108), adModel.getExtraJson().toString());
            } else {
                reportDeepLinkResult(false);
            }
            return h5Res;
        }
        return false;
    }

    @Override
    public void addDownloadListener(DownloadListener2 listener) {
        bindDownloadListener(listener, true);
    }

    /**
     * Null listeners are ignored. The listener is always added locally; when synced is true it is
     * also registered with the main process. The UI refreshes after each bind.
     */
    @Override
    public void bindDownloadListener(DownloadListener2 listener, boolean synced) {
        if (listener == null) {
            return;
        }
        if (callbackManager != null) {
            callbackManager.add(listener);
        }
        if (synced) {
            dispatchCallbackAsync(listener);
        }
        refreshUi();
    }

    /**
     * Only the low byte of checkLiveClick counts, so 0x100 and 0 both mean the click is not
     * processed. In that case only the time, tag and extras are stored in AppConfig.
     */
    private void loadAdPage(JSONObject adMaterialJson, boolean jumptoweb) {
        LiveAdManager triggerHelper = LiveAdManager.getInstance();
        Map<String, Object> extras = new HashMap(1);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 14), logTag);
        int canProcessAd = triggerHelper.checkLiveClick(getContext(), adModel, extras) & 0xFF;
        if (canProcessAd != 0) {
            // Binds a fresh strategy to the shared dialog loader before any open attempt.
            getLoader().bindHandler(createRenderStrategy(), adModel);
            boolean originalEnabled = DeepLinkOpener.isEnabled();
            // When the global opener flag is on, it is switched off and handleClick runs directly,
            // without DeepLinkOpener.
            if (originalEnabled) {
                DeepLinkOpener.setEnabled(false);
            }

            if (originalEnabled) {
                handleClick(adMaterialJson, jumptoweb);
                return;
            }
            // Both the failure callback and a false return from openAd lead into handleClick.
            boolean linkSuccess = new DeepLinkOpener(adModel, getContext())
                    .setPackageName(logTag)
                    .setPackageName(AdUtils2.mapAdTypeName(logTag))
                    .setDirectOpen(isVideoAd)
                    .openAd(new DeepLinkOpener.DeepLinkListener() {
                        @Override
                        public void onFailure() {
                            handleClick(adMaterialJson, jumptoweb);
                        }

                        @Override
                        public void onSuccess() {
                            AppConfig.getInstance().putLong(StringDecryptor.decryptString(new byte[]{}, 204), System.currentTimeMillis());
                            AppConfig.getInstance().putString(NativeDecoder.decodeString(new byte[]{}, 252), logTag);
                            AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 137), adModel.getExtraJson().toString());
                        }
                    });
            if (!linkSuccess) {
                handleClick(adMaterialJson, jumptoweb);
            }
        } else {
            AppConfig.getInstance().putLong(StringDecryptor.decryptString(new byte[]{}, 177), System.currentTimeMillis());
            AppConfig.getInstance().putString(NativeDecoder.decodeString(new byte[]{}, 52), logTag);
            AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 56), adModel.getExtraJson().toString());
        }
    }

    /**
     * Outside multi-process mode, or for a null listener, this does nothing. Otherwise it wraps
     * the listener in a binder stub on an IO thread and registers it under cacheKey. The stub is
     * queued for flushing only after registration succeeds.
     */
    public void dispatchCallbackAsync(final DownloadListener2 listener) {
        if (MultiProcessUtils.isMultiProcess() && listener != null) {
            ThreadPool.io().execute(new Runnable() {
                @Override
                public void run() {
                    BinderPool mainProvider = BinderPool.getInstance(SdkContext.getContext());
                    CallbackStub stub = new CallbackStub(listener);
                    MultiProcessSettings rs = MultiProcessSettings.Factory.create(mainProvider.queryBinder(3));
                    if (rs != null) {
                        try {
                            rs.registerDownloadListener(cacheKey, stub);
                            synchronized (pendingEvents) {
                                pendingEvents.add(stub);
                            }
                        } catch (RemoteException e) {
                            Logger2.logException(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Without material or a material URL, nothing is dispatched and the click ends here.
     */
    public void dispatchIfReady(JSONObject adMaterialJson, boolean jumptoweb) {
        if (adMaterial != null && adMaterial.getUrl() != null) {
            dispatchByState(adMaterialJson, jumptoweb);
        }
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The type is recorded even when no bridge exists. When JsonConverter does not support the
     * current SDK version, the listener is wrapped in BridgeListenerWrapper before being sent in a
     * type-9 request.
     */
    @Override
    public void registerBridgeListener(int eventType, BridgeEventListener listener) {
        if (callbackTypes == null) callbackTypes = new HashSet<>();
        callbackTypes.add(eventType);
        if (eventHandler != null) {
            Object cb = JsonConverter.supportsVersion(SdkVersion.CURRENT)
                    ? listener : new BridgeListenerWrapper(listener);
            SparseArray<Object> params = RequestBuilder.create().type(9)
                    .resultType(Void.class)
                    .param(0, new ParamMap()
                            .put(NativeDecoder.decodeString(new byte[]{}, 232), eventType)
                            .put(StringDecryptor.decryptString(new byte[]{}, 169), eventType)
                            .put(NativeDecoder.decodeString(new byte[]{}, 16), cb)
                            .put(NativeDecoder.decodeString(new byte[]{}, 60), getPageType()))
                    .build();
            eventHandler.apply(params);
        }
    }

    /**
     * Clears local listeners, runs onRelease, then unregisters each recorded bridge type
     * asynchronously. The weak context and the loader are dropped, so later getContext and
     * getLoader calls fall back to the global context or build a new loader.
     */
    @Override
    public void release() {
        if (callbackManager != null) {
            callbackManager.clear();
        }
        this.onRelease();
        if (callbackTypes != null && callbackTypes.size() > 0) {
            // Works from a copy and clears the field first, so types registered after release are
            // not removed by the posted task.
            final HashSet<Integer> callbackTypesCopy = new HashSet<>();
            callbackTypesCopy.addAll(callbackTypes);
            callbackTypes.clear();
            final Iterator<Integer> iterator = callbackTypesCopy.iterator();
            com.bytedance.sdk.openadsdk.util.ThreadPool.post(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 86)) {
                @Override
                public void run() {
                    while (iterator.hasNext()) {
                        int next = iterator.next();
                        if (eventHandler != null) {
                            eventHandler.apply(
                                RequestBuilder.create().type(3).resultType(Void.class)
                                    .param(0, new ParamMap()
                                            .put(NativeDecoder.decodeString(new byte[]{}, 4), next)
                                            .put(StringDecryptor.decryptString(new byte[]{}, 90), getPageType()))
                                        .build());
                        }
                        iterator.remove();
                    }
                }
            });
        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        loader = null;
    }

    public abstract void onRelease();

    public String parseScheme(String str) {
        if (TextUtils.isEmpty(str)) return "";
        Uri suri = null;
        suri = Uri.parse(str);
        if (suri == null) return "";
        if (TextUtils.isEmpty(suri.getScheme())) return "";
        return suri.getScheme().toLowerCase(Locale.US);
    }

    /**
     * Failure and open reports are suppressed entirely when the subclass uses the reuse strategy.
     */
    public void reportError(AdInfo3 adModel, String logTag, String actionName, Throwable throwable) {
        if (!useReuseStrategy()) {
            AdEventReporter2.sendOpenResult(adModel, logTag, actionName, throwable);
        }
    }

    /**
     * Sends a type-2 request with the tag, label, page type and model extras. It is true only when
     * the bridge returns Boolean true; a null answer or no bridge gives false.
     */
    public boolean shouldInterceptOpen(String logTag, String label, AdInfo3 adModel) {
        if (eventHandler == null) {
            return false;
        }
        SparseArray<Object> params = RequestBuilder.create().type(2).resultType(Boolean.class).param(0,
            new ParamMap()
            .put(NativeDecoder.decodeString(new byte[]{}, 44), logTag)
            .put(NativeDecoder.decodeString(new byte[]{}, 168), label)
            .put(NativeDecoder.decodeString(new byte[]{}, 57), getPageType())
            .put(StringDecryptor.decryptString(new byte[]{}, 227), adModel.getExtraJson().toString())
        ).build();
        Object callbackResult = eventHandler.apply(params);
        return callbackResult != null && (Boolean) callbackResult;
    }

    public void setVideoAd(boolean isVideoAd) {
        this.isVideoAd = isVideoAd;
    }

    /**
     * State-independent path into handleOpen, used by handleAndMarkDone.
     */
    private void loadDirectly(JSONObject adMaterialJson, boolean jumptoweb) {
        handleOpen(adMaterialJson, jumptoweb);
    }

    @Override
    public abstract boolean useReuseStrategy();

    /**
     * Fills the global context only when it is unset, then refreshes the UI.
     */
    @Override
    public void onAttach() {
        if (SdkContext.getContext() == null) {
            SdkContext.setContext(getContext());
        }
        this.refreshUi();
    }

    /**
     * Forwards the map as a type-16 request; without a bridge the data is dropped.
     */
    public void sendEventParams(Map<String, Object> data) {
        if (eventHandler != null) {
            eventHandler.apply(RequestBuilder.create().type(16).resultType(Void.class).param(0, data).build());
        }
    }

    public abstract void refreshUi();

    /**
     * Null is ignored. An Activity stored here is what lets tryShowInterstitial defer the flush on
     * its lifecycle.
     */
    @Override
    public void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        contextRef = new WeakReference<>(activity);
        this.refreshUi();
    }

    /**
     * Message 9 arrives three seconds after an app-id launch. If the app is still in the
     * foreground, the launch is treated as failed and, when autoRetry is set, the click is
     * dispatched again. A background app, or a null manager, counts as success.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 9) {
            if (AdSdkManager.getInstance() != null && !AdSdkManager.getInstance().isAppInBackground()) {
                reportDeepLinkResult(false);
                if (autoRetry) {
                    boolean jumpToWeb = false;
                    Object data = msg.obj;
                    // A missing or non-Boolean payload retries with the jump flag set to false.
                    if (data instanceof Boolean) {
                        jumpToWeb = (Boolean) data;
                    }
                    dispatchIfReady(AdUtils2.toClickJson(adModel), jumpToWeb);
                }
                return;
            }
            reportDeepLinkResult(true);
        }
    }

    /**
     * Overwrites the shared task's fields in place and submits it to the IO pool, so a run that is
     * still queued reads whatever values are current when it executes.
     */
    public void reportPageData(String url, long timeStart, long timeEnd, String source, String extra) {
        if (reportTask == null) {
            reportTask = new ReportTask(url, timeStart, timeEnd, source, extra);
        } else {
            reportTask.setUrl(url);
            reportTask.setTimeStart(timeStart);
            reportTask.setTimeEnd(timeEnd);
            reportTask.setSource(source);
            reportTask.setExtra(extra);
        }
        ThreadPool.io().execute(reportTask);
    }

    @Override
    public void handleAdClick(AdInfo3 adModelNew, boolean isVastFromCache) {
        if (getContext() == null) {
            return;
        }
        this.adModel = adModelNew;
        registerEventListener();

        // Disallowed ads and UGen templates or landing pages skip AdLinkHandler and go straight to
        // the live check.
        if (!AdLinkHandler.checkAdAllowed(this.adModel, false)
                || UgenoUtils.isUgenoTemplate(this.adModel)
                || UgenoUtils.isUgenoLandingPage(this.adModel)) {
            tryLiveThenProceed(AdUtils2.toClickJson(adModelNew), isVastFromCache);
            return;
        }
        // The live check and page load wait until AdLinkHandler's delayed run finishes.
        new AdLinkHandler(this.adModel, getContext())
                .setSlotId(logTag)
                .runWithDelay(new AdLinkHandler.LinkDoneListener() {
                    @Override
                    public void onDone() {
                        tryLiveSdk(AdPageController.this, AdUtils2.toClickJson(adModelNew), isVastFromCache);
                    }
                });
    }

    /**
     * Any throwable, such as no activity handling the URL, returns false. A null context also
     * returns false, before the open is tracked.
     */
    public boolean openVideoIntent(Context context, String url, AdInfo3 adModel, String logTag, boolean isVideoAd) {
        if (context == null) {
            return false;
        }
        try {
            AdUtils2.tryOpenDeepLink(isVideoAd, adModel, logTag);
            Uri parse = Uri.parse(url);
            Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 253));
            intent.setData(parse);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
            // application context.
            intent.addFlags(0x10000000);
            intent.putExtra(NativeDecoder.decodeString(new byte[]{}, 229), url);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reports page timing to the main process under the outer cacheKey; any error, including a
     * null remote service, is swallowed.
     */
    public class ReportTask extends NamedRunnable {

        public String url;
        public String source;
        public String extra;
        public long timeStart;
        public long timeEnd;

        public ReportTask() {
            super(NativeDecoder.decodeString(new byte[]{}, 149));
        }

        public ReportTask(String url, long timeStart, long timeEnd, String source, String extra) {
            super(StringDecryptor.decryptString(new byte[]{}, 30));
            this.url = url;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.source = source;
            this.extra = extra;
        }

        public void setUrl(String newUrl) {
            this.url = newUrl;
        }

        public void setTimeStart(long newTimeStart) {
            this.timeStart = newTimeStart;
        }

        public void setTimeEnd(long newTimeEnd) {
            this.timeEnd = newTimeEnd;
        }

        public void setSource(String newSource) {
            this.source = newSource;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        @Override
        public void run() {
            try {
                getRemoteService().reportPageData(AdPageController.this.cacheKey, url, timeStart, timeEnd, source, extra);
            } catch (Throwable e) {
                // Ignore
            }
        }
    }

    /**
     * No-op here. dispatchByState and loadDirectly call it as the last step of the click flow.
     */
    public void handleOpen(org.json.JSONObject a0, boolean a1) {}
    private int pageType;
    /**
     * Included as the page type in every bridge request this class builds.
     */
    public int getPageType() {
        return pageType;
    }

    // Hands a download state on to the main process's listener.
    public void reportDownloadEvent(String event, long totalBytes, long downloadedBytes, String fileName, String appName) {
        try {
            // A null remote service or a binder failure is swallowed, so the event is simply lost.
            getRemoteService().executeDownloadEvent(cacheKey, event, totalBytes, downloadedBytes, fileName, appName);
        } catch (Throwable e) {
            // Ignore
        }
    }

    /**
     * False for a null model or a missing deep link config. Otherwise the full deep link URL is
     * launched through openVideoIntent, without the delayed check that launchVideoPage schedules.
     */
    public boolean tryOpenInApp(Context context, AdInfo3 adModel, String logTag) {
        return adModel != null && adModel.getDeepLinkConfig() != null
            && openVideoIntent(context, adModel.getDeepLinkConfig().getFullUrl(), adModel, logTag, isVideoAd);
    }
}
