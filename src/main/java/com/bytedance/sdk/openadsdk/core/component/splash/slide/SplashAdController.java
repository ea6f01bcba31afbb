/*
 * Drives one splash ad from load to teardown. loadSplash checks its parameters, builds the TsView
 * container with countdown, logo and video settings, and wires an EmptyView plus an AdConfig click
 * handler. When the EmptyView reports the ad shown, onShow sends the show reports once, starts the
 * countdown and calls showAd(true) so the loader gets the result. Skip, countdown end or a click
 * closes the splash, builds a SplashCardManager card and calls showAd(false). onAttachedToWindow
 * then moves that card into the container's parent, and a main-thread WeakHandler counts whole
 * seconds until releaseResources tears the controller down.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.slide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.WeakHandler;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.core.config.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig2;
import com.bytedance.sdk.openadsdk.core.config.CountdownConfig;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashClickBarBtn;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashEventReporter;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashCardManager;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.LoadResult;
import com.bytedance.sdk.openadsdk.core.component.splash.load.data.SplashConfigInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashResource;
import com.bytedance.sdk.openadsdk.core.component.splash.model.data.SplashAd3;
import com.bytedance.sdk.openadsdk.core.component.splash.model.SplashLoadParams;
import com.bytedance.sdk.openadsdk.core.component.splash.ConfigEntry;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownListener;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownView;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.SplashCountdown;
import com.bytedance.sdk.openadsdk.core.component.splash.frequency.SplashAdLoader;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.AdObjectFactory;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.AdStatsManager;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUrlReporter;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.click.AdConfig;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.EmptyViewReporter;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.PlayEventReporter;
import com.bytedance.sdk.openadsdk.core.render.video.BaseAdRenderer;
import com.bytedance.sdk.openadsdk.core.preload.ClickHandlerFactory;
import com.bytedance.sdk.openadsdk.core.fc.common.AdPageController;
import com.bytedance.sdk.openadsdk.core.download.impl.callback.PageLoadCallback;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ExposureState;
import com.bytedance.sdk.openadsdk.core.tasks.AdTaskManager;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel;
import com.bytedance.sdk.openadsdk.bridge.model.listener.AdEventListener;
import com.bytedance.sdk.openadsdk.mediation.MediationSplashManagerDefault;
import com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api.MediationSplashManager;
import com.bytedance.sdk.openadsdk.splash.event.send.SplashAdSender;
import com.bytedance.sdk.openadsdk.splash.event.send.SplashCardSender;
import com.bytedance.sdk.openadsdk.util.ThreadPool;
import com.bytedance.sdk.openadsdk.security.TokenBroadcaster;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;
import app.plugin.proto.values.builder.impl.AdInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdController extends SplashAdModel implements WeakHandler.Callback, TsView.AttachedToWindowListener {

    /**
     * Set by attachToContainer on its first run past the render checks; releaseResources does its
     * real teardown only once this is true.
     */
    private boolean reparented;

    public SplashAdSender splashEventListener;
    public AdExtraData downloader;
    /**
     * Set when the card dismisses itself through its callback, so handleMsg case 2 then skips the
     * timeout event and only releases resources.
     */
    private boolean skipReported;
    private Context context;
    public AdConfig clickHandler;
    /**
     * Soft reference to the app's download listener; each download callback checks get() for null
     * before forwarding.
     */
    public SoftReference<TTAppDownloadListener> listenerRef;

    private Activity activity;
    public ShowCallback showCallback;
    public TsView splashContainer;
    public ConfigEntry splashHelper;
    public SplashMaterial loadError;
    private String codeId;
    private SplashCardSender splashEvent;

    public VideoController videoController;

    private SplashCardManager splashRenderer;
    private SplashAdLoader splashShower;

    /**
     * Result callback from loadSplash, passed back to the loader each time showAd runs.
     */
    private LoadResult<SplashResource, SplashMaterial> renderCallback;
    private AdData adParams;

    /**
     * Extra values merged into the click handler's PlayEventReporter; setupSplashView puts
     * showType here before that merge.
     */
    public final Map<String, Object> params;
    /**
     * Stays null until setEcpm is called; it is sent with the show report and set as the ratio on
     * the EmptyViewReporter.
     */
    private Double ecpm;
    /**
     * win and loss each dispatch their URL at most once per controller, guarded by these two
     * flags.
     */
    private boolean ecpmReported;
    private boolean biddingSent;
    /**
     * Marks that the splash was closed or skipped: closeSplash sends its close event only while
     * this is false, and clicks on a SplashClickBarBtn are ignored once it is true.
     */
    public boolean clicked;
    public int countDownSeconds;
    public int showType;
    private float touchDownY;
    private float touchMoveY;
    public SplashConfigInfo splashInfo;
    /**
     * Bound to the main looper with this controller as callback, so handleMsg and every posted
     * Runnable run on the UI thread.
     */
    private final WeakHandler handler;
    /**
     * Set 100 ms after an ad click; while true, showable() is false and renderSplash builds a card
     * without binding it.
     */
    public boolean delayed;

    private boolean destroyed;
    /**
     * Seconds counted by message 1 since the card's countdown started; when it reaches maxSeconds
     * (5 unless the card sets another value) message 2 ends the card.
     */
    private long elapsedSeconds;
    private long maxSeconds;
    public boolean dismissed;
    /**
     * Zero until onShow records the wall-clock show time in milliseconds; skip sends an elapsed
     * time of 0 when the ad was never shown.
     */
    public long showTime;

    /**
     * Report data built in onShow and shared with the EmptyViewReporter each time its condition is
     * checked.
     */
    public Map<String, Object> reportExtras;
    private boolean soundOn;
    public AdInfo3 adModel;
    public SplashAd3 adSlot;
    public ImageLoader showImageLoader;
    public AtomicBoolean loaded;
    public AtomicBoolean finished;
    public AtomicBoolean skipped;
    public AtomicBoolean isPending;
    /**
     * Becomes true at the end of onShow; onResume restarts the countdown only after that.
     */
    public AtomicBoolean readyToShow;

    public AtomicBoolean impressed;
    public int index;
    public int layoutMode;
    public boolean isStopped;
    public boolean isActive;
    public boolean isRendered;
    public boolean releaseVideoOnAttach;
    public View.OnTouchListener slideTouchListener;

    /**
     * False until the ad has been shown; the EmptyViewReporter condition set in bindCanCloseCheck
     * returns this value.
     */
    public final AtomicBoolean canClose = new AtomicBoolean(false);
    /**
     * Ensures the show report, manufacturer config load and show statistics run once even if
     * onShow fires again.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * When it holds 2 and the countdown config is enabled, startCountdown resumes the existing
     * SplashCountdown instead of restarting the countdown view.
     */
    public final AtomicInteger countdownState = new AtomicInteger(0);
    public SplashCountdown countdown = null;
    /**
     * Taken from SDK flags in loadSplash; when false the EmptyView is removed after the first show
     * and asked to keep checking visibility.
     */
    private boolean skippable;
    /**
     * onResume resets this to 1 and onPause adds 1, so it counts pauses since the last resume;
     * destroy reports it.
     */
    private int showCount;
    public boolean videoVisible;

    /**
     * Builds a new SplashCardManager on each call, replacing any earlier one. The card is bound,
     * marked rendered and given state 2 only when the helper is not destroyed and showable()
     * passes; otherwise isRendered stays as it was and getSplashCardView and attachToContainer
     * keep treating the ad as unrendered.
     */
    private void renderSplash() {
        skipReported = false;
        splashRenderer = new SplashCardManager();
        splashRenderer.init(context, adModel);
        if (!splashHelper.isDestroyed() && showable()) {
            // Passes the app's download listener through only when one was registered; a cleared
            // soft reference gives null here too.
            if (listenerRef == null) {
                splashRenderer.bind(codeId, showType, splashHelper, null);
            } else {
                splashRenderer.bind(codeId, showType, splashHelper, listenerRef.get());
            }
            isRendered = true;
            splashRenderer.setState(2);
            if (splashHelper != null) {
                splashHelper.bind(this);
            }
        }
    }

    /**
     * All four conditions must hold: frequency config enabled for this ad, no delayed finish
     * pending, not dismissed and not stopped.
     */
    private boolean showable() {
        return FrequencyConfig.isEnabled(adModel) && !delayed && !dismissed && !isStopped;
    }

    /**
     * Hooks the ad's interaction info to the click handler; for render type 1 the slide-up gesture
     * is added as well, which itself needs style type 5.
     */
    private void bindAdView() {
        if (splashContainer != null) {
            splashContainer.bindInteraction(adModel.getInteractionInfo(), clickHandler);
            if (TemplateConfig2.getRenderType(adModel) == 1) {
                setSlideUpListener();
            }
        }
    }

    @Override
    public Map<String, Object> getMediaExtra() {
        if (adModel != null) {
            AdMaterial2 material = adModel.getAdItems().get(0);
            if (material == null) {
                return adModel.getExtraMap();
            } else {
                if (!material.isAvailable()) {
                    return adModel.getExtraMap();
                } else {
                    String value = material.getValue();
                    Map<String, Object> stringObjectMap = adModel.getExtraMap();
                    stringObjectMap.put(NativeDecoder.decodeString(new byte[]{}, 143), value);
                    return stringObjectMap;
                }
            }
        }
        return null;
    }

    @Override
    public View getSplashCardView() {
        if (!isRendered) {
            return null;
        }
        if (splashRenderer != null) {
            return splashRenderer.getCardView();
        }
        return null;
    }

    @Override
    public MediationSplashManager getMediationManager() {
        return new MediationSplashManagerDefault();
    }

    @Override
    public void hideSkip() {
        if (!skipped.getAndSet(true)) {
            SplashEventReporter.report(2, adModel, codeId, 0);
        }
        if (splashContainer != null) {
            splashContainer.setSkipIconVisibility(View.GONE);
        }
    }

    @Override
    public int getBannerMode() {
        if (adModel == null) {
            return -1;
        }
        return adModel.getBannerMode();
    }

    /**
     * Defaults: a 3 second countdown, a 5 second card time limit, index and layout mode at -1,
     * sound on and active; the handler is created here so it exists before any message is posted.
     */
    public SplashAdController() {
        this.skipped = new AtomicBoolean(false);
        this.ecpm = null;
        this.ecpmReported = false;
        this.biddingSent = false;
        this.clicked = false;
        this.countDownSeconds = 3;
        this.showType = -1;
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.delayed = false;
        this.dismissed = false;
        this.showTime = 0L;
        this.params = new HashMap<>();
        this.reportExtras = new HashMap<>();
        this.impressed = new AtomicBoolean(false);
        this.isActive = true;
        this.releaseVideoOnAttach = false;
        this.splashHelper = new ConfigEntry();
        this.destroyed = false;
        this.elapsedSeconds = 0L;
        this.maxSeconds = 5L;
        this.finished = new AtomicBoolean(false);
        this.isPending = new AtomicBoolean(false);
        this.readyToShow = new AtomicBoolean(false);
        this.soundOn = true;
        this.loaded = new AtomicBoolean(false);
        this.index = -1;
        this.layoutMode = -1;
        this.countdown = null;
        this.skippable = false;
        this.showCount = 0;
    }

    /**
     * Removes only the first EmptyView child found; breaking right after removeView avoids walking
     * a list whose indices have just shifted.
     */
    private void removeEmptyView() {
        if (splashContainer == null) {
            return;
        }
        if (splashContainer.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < splashContainer.getChildCount(); i++) {
            View childAt = splashContainer.getChildAt(i);
            if (childAt != null && (childAt instanceof EmptyView)) {
                splashContainer.removeView(childAt);
                break;
            }
        }
    }

    /**
     * The first call marks the splash dismissed and clicked, sends the timed event when the slot
     * name is not empty, sends the elapsed event, hands showAd(false) to the loader and clears the
     * closed-state listener. The close event with reason 1 goes out on every call, repeats
     * included.
     */
    public void skip() {
        if (!dismissed) {
            dismissed = true;
            clicked = true;
            if (!TextUtils.isEmpty(adModel.getSlotName())) {
                // Elapsed time in milliseconds since onShow, e.g. shown at 10000 and skipped at
                // 12500 gives 2500; before any show it is 0.
                AdEventReporter2.sendTimedEvent(showTime > 0 ? (System.currentTimeMillis() - showTime) : 0, adModel);
            }
            renderSplash();
            AdEventReporter2.sendElapsedEvent(showTime, adModel);
            showAd(false);
            clearAdCache();
        }

        if (splashEventListener != null) {
            splashEventListener.sendAdClose(this, 1);
        }
    }

    @Override
    public PluginValueSet getValueSet() {
        AdInfo2 pluginAdInfo = AdInfo2.from(super.getValueSet());
        pluginAdInfo.put(1, SdkVersion.VERSION);
        return pluginAdInfo.build();
    }

    /**
     * Runs 100 ms after an ad click. It sets delayed so no later card gets bound, then dismisses
     * the current card. If an exposure is pending and the downloader is an AdPageController, it
     * clears the pending state and waits for the page's onLoaded before dismissing.
     */
    public void scheduleDelayedFinish() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayed = true;
                if (ExposureState.pending) {
                    ExposureState.pending = false;
                    if (downloader instanceof AdPageController) {
                        AdPageController c = ((AdPageController) downloader);
                        c.getLoader().addCallback(new PageLoadCallback() {
                            @Override
                            public void onLoaded() {
                                if (getSplashRenderer(SplashAdController.this) != null) {
                                    getSplashRenderer(SplashAdController.this).dismiss();
                                }
                            }
                        });
                    }
                } else {
                    if (getSplashRenderer(SplashAdController.this) != null) {
                        getSplashRenderer(SplashAdController.this).dismiss();
                    }
                }
            }
        }, 100);
    }

    /**
     * Marks the splash as closed for the whole SDK and removes the foreground listener that onShow
     * registered; a missing lifecycle tracker just ends the method.
     */
    public void clearAdCache() {
        AdSdkManager.getInstance().setSplashClosed(true);
        ActivityLifecycleTracker q = AdSdkManager.getInstance().getLifecycleTracker();
        if (q == null) {
            return;
        }
        q.setForegroundListener(null);
    }

    /**
     * Before the card has been attached, this only marks the controller inactive and leaves every
     * object in place. After attachment it runs once, because destroyed is checked and set first:
     * it destroys the helper, releases the video and drops the listener, downloader and activity.
     */
    private void releaseResources() {
        if (!reparented) {
            isActive = false;
            return;
        }
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (this.splashHelper != null) {
            this.splashHelper.destroy();
            this.splashHelper = null;
        }
        if (videoController != null) {
            videoController.release();
        }
        splashEventListener = null;
        downloader = null;
        activity = null;
    }

    /**
     * Adds a slide-up gesture only for ads whose style config has type 5; any missing ad or style
     * leaves the container without it.
     */
    public void setSlideUpListener() {
        if (adModel == null) {
            return;
        }
        AdStyleConfig2 jjStyle = adModel.getStyleConfig();
        if (jjStyle == null) {
            return;
        }

        if (jjStyle.getStyleType() != 5) {
            return;
        }
        final int distance = jjStyle.getSlideDistance();
        final AdStyleConfig2.SizeLimits limits = jjStyle.getSizeLimits();
        slideTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sizes and coordinates are all turned into dp so they can be compared with the
                // configured margins and slide distance.
                int width = ScreenUtils2.pxToDpByDensity(context, v.getWidth());
                int height = ScreenUtils2.pxToDpByDensity(context, v.getHeight());
                int x = ScreenUtils2.pxToDpByDensity(context, event.getX());
                int y = ScreenUtils2.pxToDpByDensity(context, event.getY());
                // only touches inside the configured margins count as a slide
                boolean validArea = x >= limits.getLeft() && y >= limits.getTop()
                        && (width - x >= limits.getRight()) && (height - y >= limits.getBottom());
                // A down outside the margins returns false, so the view stops receiving the rest
                // of that gesture. Moves are tracked wherever they land, and an up inside the
                // margins checks the total travel.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (!validArea) {
                            return false;
                        }
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchMoveY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!validArea) {
                            return false;
                        }
                        touchMoveY = event.getY();
                        // Travel is the dp value of the distance between down and up. For example,
                        // with a distance of 50 dp, a down at y=600 px and an up at y=400 px on a
                        // density of 2 gives 100 dp, and since the finger moved up it is handed to
                        // the click handler as a click on the container.
                        int moveDistance = ScreenUtils2.pxToDpByDensity(context, Math.abs(touchDownY - touchMoveY));
                        if ((touchMoveY - touchDownY) < 0) {
                            if (moveDistance > distance) {
                                AdConfig baseView = clickHandler;
                                if (baseView != null && splashContainer != null) {
                                    baseView.onClick(splashContainer);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
        if (splashContainer != null) {
            splashContainer.setSlideUpTouchListener(slideTouchListener);
        }
    }

    /**
     * Runs when the countdown view finishes. It builds the card and sends the elapsed event every
     * time, but the close event with reason 2 and showAd(false) only if nothing has closed or
     * clicked the splash yet; the closed state is set every time.
     */
    public void closeSplash() {
        renderSplash();
        AdEventReporter2.sendElapsedEvent(showTime, adModel);
        if (splashEventListener != null && !clicked) {
            clicked = true;
            splashEventListener.sendAdClose(this, 2);
            showAd(false);
        }
        clearAdCache();
    }

    @Override
    public void destroy() {
        if (downloader != null) {
            downloader.release();
        }
        if (adModel != null) {
            AdObjectFactory.remove(adModel.getPlaceholderOrId());
        }
        AdStatsManager.recordDestroy(adModel != null ? adModel.getSortOrder() : 0);
        if (countdown != null) {
            countdown.stop();
        }
        SplashEventReporter.report(1, adModel, codeId, showCount);
    }

    /**
     * Registered from onShow; clearAdCache removes it again when the splash closes.
     */
    private void registerAdListener() {
        AdSdkManager.getInstance().getLifecycleTracker().setForegroundListener(new AdReporter(adModel));
    }

    /**
     * Static, so the lifecycle tracker holds only the ad model and not the controller. Each switch
     * to the foreground or background sends one event with the current time in milliseconds.
     */
    public static class AdReporter implements ActivityLifecycleTracker.ForegroundListener {
        public AdInfo3 adModel;
        public AdReporter(AdInfo3 adModel) {
            this.adModel = adModel;
        }
        @Override
        public void onEnterForeground() {
            AdEventReporter2.sendLongEvent(adModel, NativeDecoder.decodeString(new byte[]{}, 123), NativeDecoder.decodeString(new byte[]{}, 177), System.currentTimeMillis());
        }

        @Override
        public void onEnterBackground() {
            AdEventReporter2.sendLongEvent(adModel, NativeDecoder.decodeString(new byte[]{}, 28), NativeDecoder.decodeString(new byte[]{}, 193), System.currentTimeMillis());
        }
    }

    /**
     * Forwards to the loader given in loadSplash; onShow passes true and the close paths pass
     * false. Before loadSplash this does nothing.
     */
    public void showAd(boolean hasAdInfo) {
        if (splashShower != null) {
            splashShower.renderSplash(renderCallback, adModel, adParams, hasAdInfo);
        }
    }

    @Override
    public void onResume() {
        if (readyToShow != null && readyToShow.get()) {
            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 128));
            if (splashContainer != null) {
                if (splashContainer.getCountDownView() != null && splashContainer.getCountDownView().getView() != null) {
                    splashContainer.getCountDownView().getView().setVisibility(View.VISIBLE);
                }
            }
            startCountdown(skipped.get());
        }
        showCount = 1;
    }

    /**
     * The EmptyView, added to the container with the ad's splash timeout and ad type 3, reports
     * when the ad is actually shown and when the window is attached or gains focus. This method
     * also builds the click handler and the skip listener, so it must run after splashContainer
     * exists.
     */
    private void setupSplashView() {
        int yl = adModel.getSplashTimeout();
        EmptyView emptyView = new EmptyView(context, splashContainer, yl);
        emptyView.setAdInfo(adModel, codeId);
        emptyView.setAdType(3);
        splashContainer.addView(emptyView);
        emptyView.setCallback(new EmptyView.Callback() {

            // Flag for the first prepareDownloader call; per-instance state of this callback,
            // volatile because it is read from view callbacks.
            private volatile boolean clickedOnce = false;

            @Override
            public void onShow(View adView, Map<String, Object> extraData) {
                prepareDownloader();
                showTime = System.currentTimeMillis();
                if (showCallback != null) {
                    showCallback.onShow();
                }

                if (adModel != null && adSlot != null) {
                    adModel.setRequestExtra(adSlot.getExtra());
                    reportExtras.put(StringDecryptor.decryptString(new byte[]{}, 106), SdkContext.getInstance().getStyleName(
                            AdUtils2.getAdStyle(adModel)));
                    reportExtras.put(StringDecryptor.decryptString(new byte[]{}, 221), index);
                }
                // The presence check and the read use different decoded keys, so the value copied
                // may be null even when the check passes.
                if (extraData != null && extraData.containsKey(StringDecryptor.decryptString(new byte[]{}, 154))) {
                    reportExtras.put(NativeDecoder.decodeString(new byte[]{}, 176), extraData.get(NativeDecoder.decodeString(new byte[]{}, 22)));
                }
                reportExtras.put(StringDecryptor.decryptString(new byte[]{}, 94), impressed.get());
                canClose.set(true);
                if (!reported.get()) {
                    reported.set(true);
                    AdEventReporter2.postReportAdEvent(adModel, codeId, reportExtras, ecpm);
                    ManufacturerStrategy.getInstance().loadConfig();
                    AdStatsManager.onShow(adModel != null ? adModel.getSortOrder() : 0);
                }
                bindAdView();
                if (!isSkippable(SplashAdController.this)) {
                    removeEmptyView();
                }
                startCountdown(skipped.get());
                // With repeat show enabled, the show event is sent on every onShow; otherwise
                // getAndSet lets only the first one through.
                final boolean forceImpression = SdkContext.getInstance().isRepeatShowEnabled();
                if (splashEventListener != null && (!impressed.getAndSet(true) || forceImpression)) {
                    splashEventListener.sendAdShow(SplashAdController.this);
                    if (adModel != null && adModel.isPrimaryCard() && adModel.getPlayableInfo() != null) {
                        TokenBroadcaster.getInstance().send(getContext2(SplashAdController.this), adModel.getPlayableInfo().getToken());
                    }
                }

                registerListenerOf(SplashAdController.this);
                readyToShow.set(true);
                if (splashContainer != null) {
                    splashContainer.setIsShowSuccess(true);
                }

                showAd(true);
            }

            @Override
            public void onAttachedToWindow() {
                prepareDownloader();
            }

            @Override
            public void onDetachedFromWindow() {

            }

            @Override
            public void onWindowFocusChanged(boolean hasShown) {
                if (downloader != null && hasShown) {
                    downloader.resume();
                }
            }

            // On the first call it only sets the flag and, for banner mode 4, builds the
            // downloader on a pool thread and gives it the host Activity when the container's
            // parent belongs to one. Later calls re-initialize an existing downloader and rebind
            // its listener, ignoring any exception.
            private void prepareDownloader() {
                if (clickedOnce) {
                    if (downloader != null) {
                        try {
                            downloader.initialize(false);
                            bindDownloadListenerOf(SplashAdController.this, TemplateConfig2.getRenderType(adModel) != 1);
                        } catch (Exception e) {
                        }
                    }
                    return;
                }
                clickedOnce = true;
                if (adModel.getBannerMode() == 4) {
                    // Creation runs off the UI thread; any downloader already assigned by this run
                    // is what later prepareDownloader calls act on.
                    ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 117)) {
                        @Override
                        public void run() {
                            initDownloaderOf(SplashAdController.this, TemplateConfig2.getRenderType(adModel) != 1);
                            if (downloader != null) {
                                downloader.initialize(false);
                            }
                            if (downloader != null && splashContainer != null && splashContainer.getParent() != null) {
                                Context cxt = null;
                                try {
                                    cxt = ((View) splashContainer.getParent()).getContext();
                                } catch (Exception e) {
                                }
                                if (cxt instanceof Activity) {
                                    downloader.setActivity((Activity) cxt);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Only when the EmptyView is not kept after showing does it keep checking visibility.
        if (!skippable) {
            emptyView.setNeedCheckingShow(true);
        }
        params.put(NativeDecoder.decodeString(new byte[]{}, 73), showType);

        // Click handler of type 4 for this slot; clicks on the click-bar button are dropped once
        // the splash has been closed or clicked, and all other views go to the normal handling.
        clickHandler = new AdConfig(context, adModel, codeId, 4) {
            @Override
            public void onClick(View view, ClickEventInfo clickInfo) {
                if (view instanceof SplashClickBarBtn) {
                    if (SplashAdController.this.clicked) {
                        return;
                    }
                }
                super.onClick(view, clickInfo);
            }
        };


        clickHandler.getHandler(BaseAdRenderer.class).setAdModel(this);
        clickHandler.getHandler(PlayEventReporter.class).mergeExtraData(params);

        // Lets the EmptyViewReporter check canClose with this controller's current extras, slot id
        // and ecpm each time it asks.
        bindCanCloseCheck(clickHandler.getHandler(EmptyViewReporter.class), emptyView);

        clickHandler.setDislikeView(splashContainer.getDislikeView());
        // An ad click sends the elapsed and click events, then schedules the delayed finish that
        // dismisses the card.
        clickHandler.getHandler(BaseAdRenderer.class).setClickCallback(new BaseAdRenderer.ClickCallback() {
            @Override
            public void onClick(View view, int type) {
                AdEventReporter2.sendElapsedEvent(showTime, adModel);
                if (splashEventListener != null) {
                    splashEventListener.sendAdClick(SplashAdController.this);
                }
                scheduleDelayedFinish();
            }
        });


        splashContainer.setSkipListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });

    }

    /**
     * Returns at once after a skip or once the container is gone. With countdownState at 2 and the
     * countdown config enabled it resumes the existing SplashCountdown; otherwise it sets
     * closeSplash as the countdown view's finish action, unpauses it and starts it again.
     */
    public void startCountdown(boolean hasSkipped) {
        if (hasSkipped) {
            return;
        }
        if (splashContainer == null) {
            return;
        }
        if (countdownState.get() == 2 && CountdownConfig.isEnabled(adModel)) {
            if (countdown != null) {
                countdown.resume();
            }
        } else {
            CountdownView countDownView = splashContainer.getCountDownView();
            if (countDownView != null) {
                countDownView.setCountdownListener(new CountdownListener() {
                    @Override
                    public void onFinish() {
                        closeSplash();
                    }
                });
                countDownView.setPaused(false);
                countDownView.start();
            }
        }
    }
    /**
     * Stores the flag and reapplies it at once to the video and voice views.
     */
    public void setVideoVisible(boolean videoVisible) {
        this.videoVisible = videoVisible;
        updateVideoView();
    }

    /**
     * Does nothing, not even calling the callback, when the load params or callback are null. It
     * stores the context, slot and loader, and fails with status 3 when the params carry no ad
     * slot or no config info. Otherwise it reads the ad model, decides skippable and builds the
     * splash view.
     */
    public void loadSplash(SplashLoadParams impression_ad, LoadResult<SplashResource, SplashMaterial> callback, SplashAdLoader loader) {
        if (impression_ad != null && callback != null) {
            this.splashShower = loader;
            this.loaded.set(impression_ad.isPreloaded());
            this.renderCallback = callback;
            this.loadError = new SplashMaterial();
            this.loadError.setPreloaded(impression_ad.isPreloaded());
            this.loadError.setRequest(impression_ad.getRequest());
            this.loadError.setAd(this);
            this.context = impression_ad.getContext();
            this.codeId = impression_ad.getSlotId();
            this.adSlot = impression_ad.getAdSlot();
            // Passing true keeps any config info already set, so an earlier setSplashInfo call
            // wins over the one in the load params.
            setSplashInfo(impression_ad.getConfigInfo(), true);
            this.adParams = impression_ad.getAdData();
            if (this.adSlot == null) {
                this.loadError.setStatus(3);
                this.loadError.setMessage(NativeDecoder.decodeString(new byte[]{}, 136));
                callback.onFailure(this.loadError);
            } else {
                if (this.splashInfo == null) {
                    this.loadError.setStatus(3);
                    this.loadError.setMessage(NativeDecoder.decodeString(new byte[]{}, 56));
                    callback.onFailure(this.loadError);
                } else {
                    this.adModel = this.adSlot.getAdInfo();
                    boolean cpEnable = SdkContext.getInstance().isCpEnabled();
                    this.skippable = SdkContext.getInstance().isEmptyViewKept() || cpEnable;
                    this.createSplashView();
                }
            }
        }
    }
    /**
     * Has an effect only when video is visible and the container exists; a video of type 0 hides
     * the video view, and any other case shows it and installs the voice toggle.
     */
    private void updateVideoView(){
        if(videoVisible&&splashContainer!=null){
            boolean videoHidden = adModel != null && adModel.getVideoInfo() != null && adModel.getVideoInfo().getVideoType() == 0;
            if(videoHidden){
                splashContainer.setVideoViewVisibility(View.GONE);
            }else{
                splashContainer.setVideoViewVisibility(View.VISIBLE);
                splashContainer.setVoiceViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Drawable imageDrawable =null;
                        // The icon is chosen from the sound state before the toggle, then the
                        // state flips and the player's mute setting is updated from the new state.
                        if(isSoundOn(SplashAdController.this)){
                            imageDrawable = ResourceUtils.getDrawable(getContext2(SplashAdController.this), NativeDecoder.decodeString(new byte[]{}, 130));
                        }else{
                            imageDrawable =  ResourceUtils.getDrawable(getContext2(SplashAdController.this), NativeDecoder.decodeString(new byte[]{}, 175));
                        }
                        splashContainer.setVoiceViewImageDrawable(imageDrawable);
                        setSoundOn(SplashAdController.this, !isSoundOn(SplashAdController.this));
                        if(videoController!=null){
                            videoController.setMuted(isSoundOn(SplashAdController.this));
                        }
                    }
                });
            }
        }
    }

    public void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    /**
     * Hands the ad model to the container for display; a null model or missing container is
     * ignored.
     */
    private void bindAdData(AdInfo3 adData) {
        if (adData != null) {
            if (splashContainer != null) {
                splashContainer.setAdInfo(adData);
            }
        }
    }
    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    /**
     * The reporter's data is refreshed on every check, so later changes to reportExtras or ecpm
     * are picked up; the check passes only after onShow has set canClose.
     */
    public void bindCanCloseCheck(final EmptyViewReporter reporter, final EmptyView emptyView) {
        reporter.setCondition(new EmptyViewReporter.Condition() {
            @Override
            public boolean isSatisfied() {
                reporter.setEmptyView(emptyView);
                reporter.setExtras(reportExtras);
                reporter.setPageId(codeId);
                reporter.setRatio(ecpm);
                return canClose.get();
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                elapsedSeconds += 1L;
                if (elapsedSeconds >= maxSeconds) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case 2:
                if (!skipReported) {
                    if (FrequencyConfig.isEnabled(adModel)) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put(NativeDecoder.decodeString(new byte[]{}, 55), 0);
                            AdEventReporter2.sendJsonEvent(adModel,
                                    NativeDecoder.decodeString(new byte[]{}, 173),
                                    NativeDecoder.decodeString(new byte[]{}, 149),
                                    json);
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                    }
                }
                releaseResources();
                break;
        }
    }

    @Override
    public void onPause(boolean isPlaying) {
        if (countdown != null) {
            countdown.setPaused(isPlaying);
        }
        showCount++;
    }

    @Override
    public void setDownloadStatusListener(TTAppDownloadListener listener) {
        if (listener == null) {
            return;
        }
        listenerRef = new SoftReference<>(listener);

    }

    @Override
    public void setSplashAdSender(SplashAdSender sender) {
        this.splashEventListener = sender;
    }

    @Override
    public void setSplashCardSender(SplashCardSender sender) {
        this.splashEvent = sender;
        if (this.splashHelper != null) {
            this.splashHelper.setCardSender(sender);
        }
    }

    @Override
    public void setAdEventListener(AdEventListener listener) {
        if (adModel != null) {
            AdObjectFactory.putObject(adModel.getPlaceholderOrId(), listener, AdEventListener.class);
        }
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void onAttachedToWindow(ViewGroup parent, Activity activity) {
        this.activity = activity;
        attachToContainer(parent);
    }

    @Override
    public void render(ViewGroup view) {

    }

    @Override
    public void win(Double price) {
        if (ecpmReported) {
            return;
        }
        AdUrlReporter.dispatchUrl(adModel, price);
        ecpmReported = true;
    }

    @Override
    public void loss(Double price, String adnName, String slotId) {
        if (biddingSent) {
            return;
        }
        AdUrlReporter.dispatchUrlWithReplacement(adModel, price, adnName, slotId);
        biddingSent = true;
    }

    /**
     * Runs only once a card has been bound and the container, ad model and card manager exist.
     * reparented is set before the card view is read, so even a missing card view blocks later
     * attempts.
     */
    private void attachToContainer(ViewGroup container) {
        if (!isRendered) {
            return;
        }
        if (splashContainer == null || adModel == null) {
            return;
        }
        if (splashRenderer == null) {
            return;
        }
        if (reparented) {
            return;
        }
        ViewParent topView = splashContainer.getParent();
        reparented = true;
        ViewGroup otherView = splashRenderer.getCardView();
        if (otherView == null) {
            return;
        }
        // The video is paused before the card moves so it does not keep playing during the switch.
        if (videoController != null) {
            videoController.pause();
        }
        if (otherView.getParent() != null) {
            ((ViewGroup) otherView.getParent()).removeView(otherView);
        }
        // the card view takes the place of the splash container in its parent
        if (topView instanceof ViewGroup) {
            ((ViewGroup) topView).addView(otherView);
            ScreenUtils2.removeFromParent(splashContainer);
            splashContainer.removeAllViews();
            splashContainer = null;
        }

        // Any click or touch listener on the card is cleared, so it keeps none left over from
        // earlier use.
        otherView.setOnClickListener(null);
        otherView.setOnTouchListener(null);

        // On API level 19 and below, or when asked, the video is released and the card is attached
        // without a video controller.
        if (releaseVideoOnAttach || Build.VERSION.SDK_INT <= 19) {
            if (videoController != null) {
                videoController.release();
            }
            videoController = null;
        }

        splashRenderer.attach(videoController, new SplashCardManager.Callback() {
            @Override
            public Context getActivity() {
                return SplashAdController.this.getActivity2(SplashAdController.this);
            }

            @Override
            public void onStartCountdown(long maxPlayTime) {
                handler.removeMessages(1);
                if (maxPlayTime < 0) {
                    handler.sendEmptyMessageDelayed(1, 1000L);
                    return;
                }
                if (maxPlayTime == 0) {
                    handler.sendEmptyMessage(2);
                } else {
                    SplashAdController.this.setMaxSeconds(SplashAdController.this, maxPlayTime);
                    SplashAdController.this.setElapsedSeconds(SplashAdController.this, 0L);
                    handler.sendEmptyMessageDelayed(1, 1000L);
                }
            }

            @Override
            public void onDismiss() {
                SplashAdController.this.setSkipReported(SplashAdController.this, true);
                SplashAdController.this.finishSplash(SplashAdController.this);
            }

            @Override
            public void onStopCountdown() {
                handler.removeMessages(1);
            }
        });
    }

    /**
     * Accessors that read or write this controller's private state for the inner callbacks; each
     * setter returns the value it stored.
     */
    private Activity getActivity2(SplashAdController controller) {
        return controller.activity;
    }

    private static void finishSplash(SplashAdController controller) {
        controller.releaseResources();
    }

    private static boolean setSkipReported(SplashAdController controller, boolean skipReported) {
        controller.skipReported = skipReported;
        return skipReported;
    }

    private long setElapsedSeconds(SplashAdController controller, long elapsedSeconds) {
        controller.elapsedSeconds = elapsedSeconds;
        return elapsedSeconds;
    }

    private long setMaxSeconds(SplashAdController controller, long l) {
        controller.maxSeconds = l;
        return l;
    }

    /**
     * Synchronized, so concurrent calls set config info one at a time. With last true an existing
     * value is kept; otherwise the info replaces it, and a non-null info also sets the countdown
     * time and image loader.
     */
    public synchronized void setSplashInfo(SplashConfigInfo info, boolean last) {
        if (splashInfo != null && last) {
            return;
        }
        splashInfo = info;
        if (info != null) {
            setCountDownTime(info.getCountdownTime());
            showImageLoader = info.getImageLoader();
        }
    }

    private Context getContext2(SplashAdController controller) {
        return controller.context;
    }

    private void createSplashView() {
        // Does nothing without an ad model; only an ArrayIndexOutOfBoundsException during setup is
        // caught and logged, and the container may then be partly set up.
        if (adModel == null) {
            return;
        }
        try {
            clicked = false;
            splashContainer = new TsView(context, codeId, adModel);

            // The container reports window attachment back to this controller, which is how
            // onAttachedToWindow later moves the card.
            splashContainer.setAttachedToWindowListener(this);
            updateVideoView();

            splashContainer.setCountDownViewPosition(adModel);

            if (adModel.getLogo() == 0) {
                if (splashContainer != null) {
                    splashContainer.setAdlogoViewVisibility(View.GONE);
                }
            } else {
                if (splashContainer != null) {
                    splashContainer.setAdlogoViewVisibility(View.VISIBLE);
                }
            }
            // Any value of 0 or below falls back to 3; countDownSeconds is updated only for a
            // positive value such as 5.
            if (adModel.getCountdownSeconds() <= 0) {
                setCountDownTime(3);// 没配置的时候默认3s，为0s时也显示3s
            } else {
                countDownSeconds = adModel.getCountdownSeconds();
                setCountDownTime(countDownSeconds);
            }
            bindAdData(adModel);
            setupSplashView();
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 198), e.getMessage());
        }
    }

    /**
     * Ignored before the container exists, which is why config info set during loadSplash does not
     * reach the view; createSplashView sets the time again afterwards.
     */
    private void setCountDownTime(int seconds) {
        if (splashContainer != null) {
            splashContainer.setCountDownTime(seconds);
        }
    }

    @Override
    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    private boolean isSkippable(SplashAdController controller) {
        return controller.skippable;
    }

    public SplashCardManager getSplashRenderer(SplashAdController controller) {
        return controller.splashRenderer;
    }

    /**
     * Creates the click and download helper for this slot, attaches the download listener and
     * gives the helper to the renderer handler. It needs clickHandler to be set beforehand for
     * that last step.
     */
    private void initDownloader(boolean hasInteraction) {
        downloader = ClickHandlerFactory.create(context, adModel,
                codeId, false);
        bindDownloadListener(hasInteraction);
        AdConfig baseView = clickHandler;
        if (baseView != null) {
            baseView.getHandler(BaseAdRenderer.class).setDownloadHelper(downloader);
        }
    }

    /**
     * Each callback forwards to the app's listener when it is still held. When reportProgress is
     * true it also stores a status code (1 idle, 2 active, 3 paused, 4 failed, 5 finished, 6
     * installed) with a percent under the ad's unique key.
     */
    private void bindDownloadListener(final boolean reportProgress) {
        final String downloadId = adModel.getUniqueKey();
        downloader.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
                if (reportProgress && totalBytes > 0L) {
                    // Percent from bytes, e.g. 512 of 2048 bytes gives 25; a total of 0 is
                    // skipped, which avoids dividing by zero.
                    int percent = (int) (currBytes * 100L / totalBytes);
                    AdTaskManager.ProgressCache.updateProgress(downloadId, 4, percent);
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onDownloadActive(totalBytes, currBytes, fileName, appName);
                }
                if (reportProgress && totalBytes > 0L) {
                    int percent = (int) (currBytes * 100L / totalBytes);
                    AdTaskManager.ProgressCache.updateProgress(downloadId, 2, percent);
                }
            }

            @Override
            public void onIdle() {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onIdle();
                }
                if (reportProgress) {
                    AdTaskManager.ProgressCache.updateProgress(downloadId, 1, 0);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
                if (reportProgress && totalBytes > 0L) {
                    int percent = (int) (currBytes * 100L / totalBytes);
                    AdTaskManager.ProgressCache.updateProgress(downloadId, 3, percent);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onDownloadFinished(totalBytes, fileName, appName);
                }
                if (reportProgress) {
                    AdTaskManager.ProgressCache.updateProgress(downloadId, 5, 100);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onInstalled(fileName, appName);
                }
                if (reportProgress) {
                    AdTaskManager.ProgressCache.updateProgress(downloadId, 6, 100);
                }
            }
        });
    }

    /**
     * Static wrappers so the inner callbacks can call these private methods on a given controller.
     */
    private static void bindDownloadListenerOf(SplashAdController controller, boolean hasInteraction) {
        controller.bindDownloadListener(hasInteraction);
    }

    private static void initDownloaderOf(SplashAdController controller, boolean hasInteraction) {
        controller.initDownloader(hasInteraction);
    }

    private static void registerListenerOf(SplashAdController controller) {
        controller.registerAdListener();
    }

    /**
     * Stores the sound state for the voice toggle and returns the stored value.
     */
    private boolean setSoundOn(SplashAdController controller, boolean b) {
        controller.soundOn = b;
        return b;
    }

    private boolean isSoundOn(SplashAdController controller) {
        return controller.soundOn;
    }

    /**
     * Callback set by the host; onShow calls it each time the EmptyView reports the ad shown.
     */
    public interface ShowCallback {
        void onShow();
    }

}
