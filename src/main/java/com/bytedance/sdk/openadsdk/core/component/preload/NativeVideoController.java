/*
 * Presents a native video ad by wrapping a VideoController delegate that it creates in the
 * constructor and reads through the controller field. getAdView builds the visible view, which is
 * a web view for template-enabled ads, a lazily created or immediately started video view for
 * video ads, or an image view for other ads. Player callbacks are forwarded to the registered
 * PlayStateListener, and an anonymous ProgressTracker turns playback events into report calls.
 * When the ad's force count is 1 or 2, progress updates also drive a one-way countdown to the
 * ProgressCallback, capped at 15 or 30 seconds. The video view is held only through a
 * WeakReference, which is shared with the delegate, so this object never keeps the view alive. The
 * status callback installed on each view writes into the shared ProcessFlags that getFlags
 * returns.
 */
package com.bytedance.sdk.openadsdk.core.component.preload;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.component.video.api.ad.VideoAdClickListener;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdInteractionListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdLoadListener;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkEventEmitter;
import com.bytedance.sdk.openadsdk.core.bridge.VideoController;
import com.bytedance.sdk.openadsdk.core.config.AdConfig3;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdStatsManager;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.live.EcMallWebView;
import com.bytedance.sdk.openadsdk.core.live.check.SkipChecker;
import com.bytedance.sdk.openadsdk.core.logging.CrashReporter;
import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeDrawVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.creative.UpieAdHelper;
import com.bytedance.sdk.openadsdk.express.events.AdInteractionSender;
import com.bytedance.sdk.openadsdk.express.events.EasyPlayWidgetSender;
import com.bytedance.sdk.openadsdk.interfaces.video.listener.callback.PlayStateListener;
import com.bytedance.sdk.openadsdk.interfaces.video.listener.callback.ProgressCallback;
import com.bytedance.sdk.openadsdk.interfaces.video.listener.tracker.ProgressTracker;
import com.bytedance.sdk.openadsdk.mediation.MediationNativeManagerDefault;
import com.bytedance.sdk.openadsdk.mediation.ad.api.bridge.nativead.MediationViewConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.api.bridge.nativead.MediationNativeManager;
import com.bytedance.sdk.openadsdk.nativeapi.impl.BaseVideoController;
import com.bytedance.sdk.openadsdk.model.info.event.AdEventInfo;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.event.payload.VideoReportParams;
import com.bytedance.sdk.openadsdk.report.counter.VideoEventReporter;
import com.bytedance.sdk.openadsdk.res.layout.LazeLayout;
import com.bytedance.sdk.openadsdk.res.layout.SplashLayoutFactory;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;
import com.bytedance.sdk.openadsdk.util.ThreadPool;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * Acts at once as the delegate's load, interaction and click listener, as the state source for
 * ProcessFlags, and as the view creator that LazeLayout calls back when it needs the video view.
 */
public class NativeVideoController extends BaseVideoController implements VideoAdLoadListener, VideoAdInteractionListener, VideoAdClickListener, ProcessFlags.StateSource, LazeLayout.ViewCreator<NativeVideoTsView>, SplashLayoutFactory {

    public int templateType;
    public AdData videoConfig;
    /**
     * Shared status snapshot that the video view's status callback overwrites on each change and
     * getFlags hands out.
     */
    public ProcessFlags playState;

    private ProgressTracker progressTracker;
    private ProgressCallback progressCallback;
    private PlayStateListener playStateListener;
    private int slotType;
    /**
     * Width and height cached from resolveVideoSize on the first size query; it stays null, and is
     * resolved again on the next query, while no size source exists.
     */
    private int[] videoSize = null;
    /**
     * Becomes true once the tracker serves a local video path; isActive reports this value.
     */
    private boolean autoStarted = false;
    /**
     * Created by getAdView only on the lazy-layout path; destroy releases it.
     */
    private LazeLayout lazeLayout = null;
    /**
     * Volatile so that a view published by createVideoView is seen by click and destroy paths on
     * other threads; weak so a detached view can be collected.
     */
    private volatile WeakReference<NativeVideoTsView> videoViewRef = null;
    private VideoController controller;
    private AdInfo3 nativeAd;

    private WeakReference<View> webViewRef = null;

    /**
     * Latches true once the countdown has sent 0, so no further countdown values are sent for this
     * ad.
     */
    private volatile boolean finished;
    /**
     * Last whole second sent to onCountdown; it starts at 0, so a first computed value of 0 is
     * treated as already sent and is skipped.
     */
    private volatile int lastReportedSecond;

    /**
     * Gates every countdown path: it is true only when ad info and a ProgressCallback both exist
     * and the force count is 1 (15 s cap) or 2 (30 s cap).
     */
    private boolean hasPlayLimit() {
        if (controller.getAdInfo() == null || progressCallback == null) {
            return false;
        }
        int z = controller.getAdInfo().getForceCount();
        return (z == 1 || z == 2);
    }

    public NativeVideoController(Context context, AdInfo3 nativeAd, int templateType, AdData videoConfig) {
        // The delegate has to be built inside the super call, so it is fetched back through
        // getDelegate and cast rather than kept in a local.
        super(new VideoController(context, nativeAd, templateType, videoConfig, true));
        this.controller = (VideoController) getDelegate();
        this.controller.getExtraHolder().bind(this);
        this.templateType = templateType;
        this.videoConfig = videoConfig;
        this.playState = new ProcessFlags();
        this.nativeAd = nativeAd;
        // slotType must be set before applyAutoPlayPolicy, because the policy is looked up by slot
        // type.
        this.slotType = AdUtils2.getAdStyle(nativeAd);
        applyAutoPlayPolicy(this.slotType);
        // clickListener is a field initializer, so it already exists here; field initializers run
        // before the constructor body.
        this.controller.setClickListener(clickListener);
    }

    /**
     * Returns the cached web view while its referent is alive; otherwise it builds a new one and
     * caches it weakly, so a new view may appear after garbage collection.
     */
    private View getWebView() {
        if (webViewRef != null) {
            View view = webViewRef.get();
            if (view != null) {
                return view;
            }
        }

        SSWebView webView = new EcMallWebView(this.controller.getContext(),
                this.controller.getAdInfo(),
                templateType == 9 ? 6 : 1);
        webView.setMaterialMeta(AdStatsManager.buildMaterialMeta(this.nativeAd));
        webViewRef = new WeakReference<>(webView);
        return webView;
    }

    /**
     * Picks the size source in priority order: AdConfig3 values for logo 166 ads when enabled,
     * then the secondary video when skip mode and refresh interval are both 1, then the primary
     * video. It returns null when there is no ad info or no source.
     */
    private int[] resolveVideoSize() {
        if (this.controller.getAdInfo() != null) {
            if (this.controller.getAdInfo().getLogo() == 166 &&
                    AdConfig3.isEnabled(this.controller.getAdInfo())) {
                int p = AdConfig3.getLimit(this.controller.getAdInfo());
                int i = AdConfig3.getInterval(this.controller.getAdInfo());
                // Element 0 is read as width and element 1 as height, so here the width is the
                // interval and the height is the limit.
                return new int[]{i, p};
            } else if (this.controller.getAdInfo().getSkipMode() == 1 && this.controller.getAdInfo().getRefreshInterval() == 1
                    && AdVideoInfo.getSecondaryVideo(this.controller.getAdInfo()) != null) {
                return AdVideoInfo.getSecondaryVideo(this.controller.getAdInfo()).getResolutionSize();
            } else if (AdVideoInfo.getPrimaryVideo(this.controller.getAdInfo()) != null) {
                return AdVideoInfo.getPrimaryVideo(this.controller.getAdInfo()).getResolutionSize();
            }
        }
        return null;
    }

    @Override
    public void onVideoComplete() {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onVideoComplete(this);
        }
        // Completion forces the countdown to 0 once, even if progress updates never reached 0.
        if (hasPlayLimit() && !finished) {
            progressCallback.onCountdown(0);
            finished = true;
        }
    }

    @Override
    public void onVideoLoad() {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onVideoLoad(this);
        }
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Adds entries only for logo 166 ads that AdMetricsHelper.canTrack accepts, putting them
        // into the map the delegate returned. A new map is created only when the delegate returned
        // null.
        Map<String, Object> map = this.controller.getExtraInfo();
        if (this.controller.getAdInfo() == null) {
            return map;
        }
        if (this.controller.getAdInfo().getLogo() != 166) {
            return map;
        }
        if (AdMetricsHelper.canTrack(this.controller.getAdInfo())) {
            int maxRetry = AdConfig3.getMaxRetry(this.controller.getAdInfo());
            int minDuration = AdConfig3.getFrequencyLevel(this.controller.getAdInfo());
            if (map == null) {
                map = new HashMap<String, Object>();
            }
            map.put(NativeDecoder.decodeString(new byte[]{}, 243), maxRetry);
            map.put(StringDecryptor.decryptString(new byte[]{}, 214), minDuration);
        }
        return map;
    }

    public int getSlotType() {
        return slotType;
    }

    /**
     * Returns null for non-video ads; otherwise it creates the tracker on first use and returns
     * that same instance afterwards.
     */
    @Override
    public ProgressTracker getProgressTracker() {
        if (!AdInfo3.isVideoAd(this.controller.getAdInfo())) {
            return null;
        }
        if (progressTracker == null) {
            progressTracker = new ProgressTracker() {

                // Reference time from elapsedRealtime, where 0 means unset. Each callback seeds it
                // lazily and onResume resets it, so elapsed values are measured from the first
                // event or from the last resume.
                private long startTime = 0L;

                @Override
                public void onComplete() {
                    startTime = startTime == 0L ? SystemClock.elapsedRealtime() : startTime;
                    // getVideoDuration is in seconds, so it is scaled to milliseconds: a 30.0 s
                    // video gives 30000.
                    long max = (long) NativeVideoController.this.getVideoDuration() * 1000;
                    // Wall time since start minus the media length, floored at 0. For example,
                    // 35000 ms since start on a 30000 ms video gives 5000, and 20000 ms since
                    // start gives 0.
                    long elapsed = (SystemClock.elapsedRealtime() - startTime) - max;
                    elapsed = elapsed < 0 ? 0 : elapsed;
                    VideoReportParams.Builder params = new VideoReportParams.Builder();
                    params.setPosition(max);
                    params.setDuration(max);
                    params.setElapsed(elapsed);
                    params.setStatus(0);
                    params.setResumed(true);
                    VideoEventReporter.reportPlayEnd(NativeVideoController.this, params);
                }

                @Override
                public void onPlayStart() {
                    // The start event is sent before the primary-video check, so it is reported
                    // even when no preload follows.
                    AdEventReporter2.sendMapWithParams(getController(NativeVideoController.this).getAdInfo(), AdUtils2.getAdTypeName(getController(NativeVideoController.this).getAdInfo()),
                            StringDecryptor.decryptString(new byte[]{}, 34),
                            0L, 0, null);

                    VideoRequest videoRequest;
                    if (AdVideoInfo.getPrimaryVideo(getController(NativeVideoController.this).getAdInfo()) != null) {
                        videoRequest = AdVideoInfo.buildVideoRequest(4, getController(NativeVideoController.this).getAdInfo());
                        videoRequest.putExtra(NativeDecoder.decodeString(new byte[]{}, 196), getController(NativeVideoController.this).getAdInfo());
                    } else {
                        // Without a primary video there is nothing to preload, so the tracker
                        // stops here after the event.
                        return;
                    }
                    com.bytedance.sdk.openadsdk.api.model.ad.AdData adData = getController(NativeVideoController.this).getAdInfo().getMaterialJson();
                    videoRequest.putExtra(StringDecryptor.decryptString(new byte[]{}, 216),
                            Integer.valueOf((adData != null) ? adData.getRetryCount() : 0));
                    videoRequest.setMode(-1);
                    VideoEventReporter.preloadVideo(getController(NativeVideoController.this).getAdInfo(), NativeVideoController.this, videoRequest, true);
                }

                @Override
                public void onResume() {
                    // Restarting the reference time means later elapsed values exclude the time
                    // spent paused.
                    startTime = SystemClock.elapsedRealtime();
                    VideoReportParams.Builder params = new VideoReportParams.Builder();
                    params.setPaused(true);
                    params.setResumed(true);
                    VideoEventReporter.reportResume(NativeVideoController.this, params);
                }

                @Override
                public String getVideoUrl() {
                    // A path is served only for ads in ready state 1 that have a primary video;
                    // serving it also flips autoStarted, so isActive becomes true.
                    if (getController(NativeVideoController.this).getAdInfo() != null && getController(NativeVideoController.this).getAdInfo().getReadyState() == 1) {
                        if (AdVideoInfo.getPrimaryVideo(getController(NativeVideoController.this).getAdInfo()) != null) {
                            if (!isAutoStarted(NativeVideoController.this)) {
                                setAutoStarted(NativeVideoController.this, true);
                            }
                            return AdVideoInfo.getVideoLocalPath(getController(NativeVideoController.this).getAdInfo());
                        }
                    }
                    return null;
                }

                @Override
                public void onTimeUpdate(long position) {
                    startTime = startTime == 0L ? SystemClock.elapsedRealtime() : startTime;
                    // Wall time since start minus the play position, which is time not covered by
                    // playback. For example, 12000 ms since start at position 10000 gives 2000,
                    // and any negative result is clamped to 0.
                    long elapsed = (SystemClock.elapsedRealtime() - startTime) - position;
                    elapsed = elapsed < 0 ? 0 : elapsed;
                    VideoReportParams.Builder params = new VideoReportParams.Builder();
                    params.setPosition(position);
                    long max = (long) NativeVideoController.this.getVideoDuration() * 1000;
                    params.setDuration(max);
                    params.setElapsed(elapsed);
                    params.setResumed(true);
                    VideoEventReporter.reportProgress(NativeVideoController.this, params);
                }

                @Override
                public void onRenderStatus(long position) {
                    // Uses the same elapsed computation as onTimeUpdate but sends it as a render
                    // status report.
                    startTime = startTime == 0L ? SystemClock.elapsedRealtime() : startTime;
                    long elapsed = (SystemClock.elapsedRealtime() - startTime) - position;
                    elapsed = elapsed < 0 ? 0 : elapsed;
                    VideoReportParams.Builder params = new VideoReportParams.Builder();
                    params.setPosition(position);
                    long max = (long) NativeVideoController.this.getVideoDuration() * 1000;
                    params.setDuration(max);
                    params.setElapsed(elapsed);
                    params.setResumed(true);
                    VideoEventReporter.reportRenderStatus(NativeVideoController.this, params, -1);
                }

                @Override
                public void onStall(long position) {
                    startTime = startTime == 0L ? SystemClock.elapsedRealtime() : startTime;
                    long max = (long) NativeVideoController.this.getVideoDuration() * 1000;
                    long elapsed = (SystemClock.elapsedRealtime() - startTime) - position;
                    elapsed = elapsed < 0 ? 0 : elapsed;
                    VideoReportParams.Builder params = new VideoReportParams.Builder();
                    params.setPosition(position);
                    params.setDuration(max);
                    params.setElapsed(elapsed);
                    params.setType(0);
                    params.setStatus(0);
                    params.setResumed(true);
                    VideoEventReporter.reportCustomEvent(NativeVideoController.this, params, null, -1);
                }

                @Override
                public void onError(int errorCode, int extraCode) {
                    // Collects the ad's unique key, both player codes and a constant 1; the two
                    // video info fields are added only when the primary video carries a VideoInfo.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(StringDecryptor.decryptString(new byte[]{}, 91), getController(NativeVideoController.this).getAdInfo().getUniqueKey());
                    map.put(NativeDecoder.decodeString(new byte[]{}, 177), errorCode);
                    map.put(StringDecryptor.decryptString(new byte[]{}, 18), extraCode);
                    map.put(StringDecryptor.decryptString(new byte[]{}, 71), 1);
                    // The primary video is looked up twice, once for the null check and once for
                    // its info.
                    VideoInfo videoInfo = AdVideoInfo.getPrimaryVideo(getController(NativeVideoController.this).getAdInfo()) != null ? AdVideoInfo.getPrimaryVideo(getController(NativeVideoController.this).getAdInfo()).getVideoInfo() : null;
                    if (videoInfo != null) {
                        map.put(NativeDecoder.decodeString(new byte[]{}, 39), videoInfo.getReportValue());
                        map.put(NativeDecoder.decodeString(new byte[]{}, 93), videoInfo.getReportDetail());
                    }
                    AdEventReporter2.sendEventMap(getController(NativeVideoController.this).getAdInfo(),
                            AdUtils2.getAdTypeName(getController(NativeVideoController.this).getAdInfo()),
                            NativeDecoder.decodeString(new byte[]{}, 201),
                            map);
                }

                @Override
                public void onSegment(long position, int playSegment, int playSegmentActual) {
                    // The clock is read once so that seeding startTime and computing elapsed use
                    // the same instant, which makes elapsed exactly 0 on the seeding call.
                    long startButtonTime = SystemClock.elapsedRealtime();
                    startTime = (startTime == 0L) ? startButtonTime : startTime;
                    long elapsed = startButtonTime - startTime;
                    long totalDuration = (long) NativeVideoController.this.getVideoDuration() * 1000;
                    // 1 when this is the very first report since the start time was set
                    int startFlag = elapsed == 0 ? 1 : 0;
                    // The play position is subtracted only after startFlag is taken. For example,
                    // 5000 ms since start at position 4200 gives 800.
                    elapsed = (elapsed - position) < 0 ? 0 : (elapsed - position);
                    VideoReportParams.Builder params = new VideoReportParams.Builder();
                    params.setElapsed(elapsed);
                    params.setDuration(totalDuration);
                    params.setPosition(position);
                    params.setCount(playSegment);
                    params.setIndex(playSegmentActual);
                    params.setResumed(true);
                    VideoEventReporter.reportSegment(NativeVideoController.this, params,
                            NativeDecoder.decodeString(new byte[]{}, 195), startFlag, false);
                }
            };
        }
        return progressTracker;
    }

    @Override
    public double getVideoDuration() {
        // Returns seconds, or 0 when AdVideoChecker excludes the ad; every tracker callback
        // multiplies this by 1000.
        if (AdVideoChecker.isVideoExcluded(this.controller.getAdInfo())) {
            return 0.0D;
        }
        return AdVideoInfo.getVideoDurationSeconds(this.controller.getAdInfo());
    }

    public int getTemplateType() {
        return templateType;
    }

    @Override
    public boolean isActive() {
        return autoStarted;
    }

    /**
     * For an ad that UpieAdHelper.isUpieAd accepts, in scene type 5 or 15, the width comes from
     * the first ad item. Otherwise it comes from the cached resolved size, defaulting to 1280 when
     * there is no size or the array has fewer than two entries.
     */
    @Override
    public int getVideoWidth() {
        VideoController videoController = this.controller;
        if (videoController != null) {
            AdInfo3 meta = videoController.getAdInfo();
            int type = this.controller.getSceneType();
            if (UpieAdHelper.isUpieAd(meta) &&
                    (type == 5 || type == 15)) {
                return ((AdMaterial2) meta.getAdItems().get(0)).getWidth();
            }
        }

        int defaultWidth = 1280;
        try {
            if (videoSize == null) {
                videoSize = resolveVideoSize();
            }
            return videoSize != null && videoSize.length >= 2 ?
                    videoSize[0] : defaultWidth;
        } catch (Throwable e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 76), e);
        }
        return defaultWidth;
    }

    public boolean isVideoAd() {
        return AdInfo3.isVideoAd(this.controller.getAdInfo());
    }

    @Override
    public void onVideoPaused() {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onVideoPaused(this);
        }
    }

    /**
     * Mirrors getVideoWidth, reading element 1 of the resolved size with a default of 720.
     */
    @Override
    public int getVideoHeight() {
        VideoController videoController = this.controller;
        if (videoController != null) {
            AdInfo3 meta = videoController.getAdInfo();
            int type = this.controller.getSceneType();
            if (UpieAdHelper.isUpieAd(meta)
                    && (type == 5 || type == 15)) {
                return ((AdMaterial2) meta.getAdItems().get(0)).getHeight();
            }
        }

        int defaultHeight = 720;
        try {
            if (videoSize == null) {
                videoSize = resolveVideoSize();
            }
            return videoSize != null && videoSize.length >= 2 ?
                    videoSize[1] : defaultHeight;
        } catch (Throwable e) {
            Logger2.logError(
                    NativeDecoder.decodeString(new byte[]{}, 218),
                    NativeDecoder.decodeString(new byte[]{}, 19),
                    e
            );
        }
        return defaultHeight;
    }

    @Override
    public void onVideoContinue() {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onVideoContinue(this);
        }
    }


    /**
     * Routes both creative clicks and ordinary clicks to the current video view's handleAdClick,
     * and does nothing when the view is gone; show notifications are ignored.
     */
    private AdInteractionSender clickListener = new AdInteractionSender(null) {
        @Override
        public void notifyAdCreativeClick(View view, AdEventInfo interactionInfo) {
            if (getVideoViewRef(NativeVideoController.this) != null) {
                if (getVideoViewRef(NativeVideoController.this).get() != null) {
                    ((NativeVideoTsView) getVideoViewRef(NativeVideoController.this).get()).handleAdClick();
                }
            }

        }

        @Override
        public void notifyAdClicked(View view, AdEventInfo interactionInfo) {
            if (getVideoViewRef(NativeVideoController.this) != null) {
                if (getVideoViewRef(NativeVideoController.this).get() != null) {
                    ((NativeVideoTsView) getVideoViewRef(NativeVideoController.this).get()).handleAdClick();
                }
            }

        }

        @Override
        public void notifyAdShow(AdEventInfo interactionInfo) {
        }
    };

    /**
     * Static accessors give the anonymous inner classes direct access to private state.
     */
    public static WeakReference getVideoViewRef(NativeVideoController nativeVideoController) {
        return nativeVideoController.videoViewRef;
    }

    @Override
    public void onVideoStartPlay() {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onVideoStartPlay(this);
        }
    }

    @Override
    public ProcessFlags getFlags() {
        return playState;
    }

    /**
     * Called by LazeLayout when it materializes its child; unlike the eager path in getAdView, it
     * does not start playback.
     */
    @Override
    public View createView(Context context) {
        return initVideoView(context);

    }

    public NativeVideoTsView getVideoView() {
        if (videoViewRef != null) {
            return videoViewRef.get();
        }
        return null;
    }

    public static boolean isAutoStarted(NativeVideoController nativeVideoController) {
        return nativeVideoController.autoStarted;
    }

    /**
     * Releases the video view and the lazy layout before the delegate is torn down in
     * super.destroy.
     */
    @Override
    public void destroy() {
        if (videoViewRef != null) {
            final NativeVideoTsView videoView = videoViewRef.get();
            if (videoView != null) {
                videoView.release();
            }
        }
        if (lazeLayout != null) {
            lazeLayout.release();
        }
        super.destroy();
    }

    public static VideoController getController(NativeVideoController nativeVideoController) {
        return nativeVideoController.controller;
    }

    /**
     * Computes whole seconds left until the cap, which is the smaller of the video length and the
     * force limit, and notifies only when that second changes. For example, force count 1 gives a
     * 15000 ms limit, so with total 20000 and current 3200 the result is (15000-3200)/1000 = 11,
     * truncated from 11.8.
     */
    private void updateProgress(long current, long total) {
        if (!hasPlayLimit()) {
            return;
        }
        if (finished) {
            return;
        }
        int z = controller.getAdInfo().getForceCount();
        long limit = 0;

        if (z == 1) {
            limit = 15000;
        } else if (z == 2) {
            limit = 30000;
        }
        // When the video is no longer than the limit it counts down to the video end. For example,
        // total 10000 at current 9500 gives 0, which latches finished.
        int remaining = total <= limit ?
                (int) ((total - current) / 1000)
                : (int) ((limit - current) / 1000);
        // Past the cap the difference goes negative, so it is clamped to 0.
        remaining = remaining < 0 ? 0 : remaining;
        if (remaining == lastReportedSecond) {
            return;
        }
        lastReportedSecond = remaining;
        if (lastReportedSecond == 0) {
            finished = true;
        }
        progressCallback.onCountdown(lastReportedSecond);
    }

    public static boolean setAutoStarted(NativeVideoController nativeVideoController, boolean autoStarted) {
        nativeVideoController.autoStarted = autoStarted;
        return autoStarted;
    }

    /**
     * Builds either the draw variant or the plain view, then replaces the weak reference and
     * publishes it to the delegate before notifying it. Views created earlier are no longer
     * tracked.
     */
    public NativeVideoTsView createVideoView(boolean draw) {
        NativeVideoTsView tv;
        if (draw) {
            tv = new NativeDrawVideoTsView(this.controller.getContext(), this.controller.getAdInfo());
        } else {
            tv = new NativeVideoTsView(this.controller.getContext(), this.controller.getAdInfo(), false, false, AdUtils2.getTypeName(this.templateType), false, false);
        }
        videoViewRef = new WeakReference<>(tv);
        controller.setVideoViewRef(videoViewRef);
        controller.notifyVideoCreated();
        return tv;
    }

    /**
     * Returns null without ad info or a context. The lazy path reuses a live video view or else
     * creates a LazeLayout that later calls createView. The eager path builds and starts the view
     * at once.
     */
    @Override
    public View getAdView() {
        AdInfo3 meta = this.controller.getAdInfo();
        if (meta != null && this.controller.getContext() != null) {
            // Template-enabled ads get the web view and skip all video handling.
            if (SkipChecker.isTemplateEnabled(this.controller.getAdInfo())) {
                return getWebView();
            }
            Context context = this.controller.getContext();
            if (this.isVideoAd()) {
                if (ThreadPool.isReady() && SdkContext.getInstance().getSettings().lazeEnabled) {
                    if (videoViewRef != null) {
                        NativeVideoTsView video = videoViewRef.get();
                        if (video != null) {
                            return video;
                        }
                    }
                    this.lazeLayout = new LazeLayout<>(context, this, this);
                } else {
                    NativeVideoTsView video = null;
                    try {
                        // A failure while building the view is swallowed, so this path then
                        // returns null.
                        video = initVideoView(context);
                    } catch (Throwable throwable) {
                        // no view is returned when creation fails
                    }
                    if (video != null) {
                        startPlayback(video);
                    }
                    return video;
                }
            } else {
                // For non-video ads that do not pass isUpieAd, the method falls through and
                // returns the lazeLayout field, which stays null unless a previous lazy call
                // created it.
                meta = this.controller.getAdInfo();
                if (context != null && meta != null && UpieAdHelper.isUpieAd(this.controller.getAdInfo())) {
                    return new UpieImageView(context, UpieAdHelper.getUpieUrl(meta), null);
                }
            }
            // Reached only on the lazy path or by non-video ads without an image; it records the
            // ad, template type and slot type with the crash reporter.
            CrashReporter.getInstance().setSessionInfo(this.controller.getAdInfo())
                    .setCode(this.templateType).setCategory(this.slotType);
            return lazeLayout;
        } else {
            return null;
        }
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return new MediationNativeManagerDefault();
    }

    /**
     * Creates the plain video view and wires all of its callbacks to this object. The delegate's
     * extra holder receives creative clicks and the state dispatch.
     */
    public NativeVideoTsView initVideoView(Context context) {
        NativeVideoTsView videoView = this.createVideoView(false);
        videoView.setVideoAdClickListenerTTNativeAd(this);
        videoView.setAdCreativeClickListener(
                new NativeVideoTsView.CreativeClickListener() {
                    @Override
                    public void onCreativeClick(View view, int type) {
                        if (getController(NativeVideoController.this).getExtraHolder() != null) {
                            getController(NativeVideoController.this).getExtraHolder().onCreativeClick(view, type);
                        }
                    }
                }
        );
        SdkEventEmitter.getInstance().setNativeRenderTime(-1L);
        videoView.setControllerStatusCallBack(
                new NativeVideoTsView.ControllerStatusCallback() {
                    @Override
                    public void onStatusChanged(boolean isPlaying, long playTime, long adConfig, long percent, boolean isBuffering, boolean isReady) {
                        // Copies the six values the view reports into the shared ProcessFlags that
                        // getFlags exposes.
                        ProcessFlags flags = playState;
                        if (flags != null) {
                            flags.valid = isPlaying;
                            flags.expireTime = playTime;
                            flags.offset = adConfig;
                            flags.duration = percent;
                            flags.visible = isBuffering;
                            flags.ready = isReady;
                        }
                    }
                }
        );
        videoView.setVideoAdLoadListener(this);
        videoView.setVideoAdInteractionListener(this);
        // For template 5, an explicit auto-play setting in videoConfig wins when the delegate says
        // one is configured; other templates always use the delegate's auto-play value.
        if (5 == templateType) {
            videoView.setIsAutoPlay(this.controller.isAutoPlayConfigured() ?
                    this.videoConfig.isAutoPlay() : this.controller.isAutoPlay());
        } else {
            videoView.setIsAutoPlay(this.controller.isAutoPlay());
        }
        videoView.setIsQuiet(SdkContext.getInstance().isQuietMode(this.slotType));
        // The extra data, when present, receives this controller only after the view is fully
        // wired.
        AdExtraData extraData = this.controller.getExtraHolder().get();
        if (extraData != null) {
            extraData.dispatchState(this);
        }
        return videoView;
    }

    public void startPlayback(NativeVideoTsView videoView) {
        if (videoView != null) {
            videoView.play(0L, true, false);
        }
    }

    /**
     * Maps the slot's play strategy and the current network to mute and auto-play settings.
     * Strategy 3 unmutes and disables auto-play. Strategy 1 on Wi-Fi unmutes and enables
     * auto-play. Strategy 2 on 4G, 5G or Wi-Fi unmutes and enables auto-play. Strategy 4 mutes and
     * leaves auto-play untouched. Strategy 5 on Wi-Fi or 5G enables auto-play only. Any other
     * case, such as strategy 1 off Wi-Fi, changes nothing.
     */
    private void applyAutoPlayPolicy(int i) {
        int strategy = SdkContext.getInstance().getPlayStrategy(i);
        if (3 == strategy) {
            this.controller.setMuted(false);
            this.controller.setAutoPlay(false);
            return;
        }

        if (1 == strategy && NetworkUtils.isWifi(this.controller.getContext())) {
            this.controller.setMuted(false);
        } else if (2 == strategy) {
            if (!NetworkUtils.is4G(this.controller.getContext()) &&
                    !NetworkUtils.isWifi(this.controller.getContext()) &&
                    !NetworkUtils.is5G(this.controller.getContext())) {
                // Strategy 2 without 4G, Wi-Fi or 5G leaves both settings as they were.
                return;
            } else {
                this.controller.setMuted(false);
            }
        } else if (4 == strategy) {
            this.controller.setMuted(true);
            return;
        } else if (5 == strategy && (NetworkUtils.isWifi(this.controller.getContext()) || NetworkUtils.is5G(this.controller.getContext()))) {
            // autoplay is enabled below without changing the mute state
        } else {
            return;
        }
        this.controller.setAutoPlay(true);
    }

    @Override
    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    @Override
    public void setProgressCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onVideoError(errorCode, extraCode);
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onProgressUpdate(current, duration);
        }
        updateProgress(current, duration);
    }

    @Override
    public void registerViewForInteraction(Activity activity,
                   ViewGroup container,
                   List<View> clickView,
                   List<View> creativeView,
                   List<View> otherViews,
                   AdInteractionSender interactionSender,
                   MediationViewConfig viewConfig) {
        // Binds the click views, then, when a config is given, fills the logo slot and puts
        // getAdView into the configured frame; any throwable is printed and swallowed, so the
        // setup may stop partway.
        try {
            this.bindViews(container, null, clickView, creativeView,
                    otherViews, null, interactionSender);
            if (viewConfig != null) {
                View logoView = container.findViewById(viewConfig.getAdViewId());
                if (logoView != null) {
                    if (this.getAdLogo() != null) {
                        logoView.setVisibility(View.VISIBLE);
                        // A container slot is cleared and given a new image view sized 38 dp
                        // square; a plain ImageView slot only has its bitmap replaced.
                        if (logoView instanceof ViewGroup) {
                            ((ViewGroup) logoView).removeAllViews();
                            ImageView logoImage = new ImageView(container.getContext());
                            logoImage.setImageBitmap(this.getAdLogo());
                            logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
                            layoutParams.width = ScreenUtils2.dpToPx(container.getContext(), 38.0F);
                            layoutParams.height = ScreenUtils2.dpToPx(container.getContext(), 38.0F);
                            logoView.setLayoutParams(layoutParams);
                            ((ViewGroup) logoView).addView(logoImage, -1, -1);
                        } else if (logoView instanceof ImageView) {
                            ImageView logoImage = (ImageView) logoView;
                            logoImage.setImageBitmap(this.getAdLogo());
                        }
                    }
                }
                FrameLayout frame = container.findViewById(viewConfig.getFrameId());
                // The labeled block lets a null ad view skip the frame update without leaving the
                // try.
                parent:
                {
                    if (frame != null) {
                        View adView = this.getAdView();
                        if (adView == null) {
                            break parent;
                        }

                        // An Android view can have only one parent, so the ad view is detached
                        // before addView; otherwise addView would throw IllegalStateException.
                        ScreenUtils2.removeFromParent(adView);
                        frame.removeAllViews();
                        frame.addView(adView, -1, -1);
                    }

                }
            }

        } catch (Throwable ex) {
            Logger2.printThrowable(ex);
        }

    }

    @Override
    public void setEasyPlayWidgetSender(EasyPlayWidgetSender widgetSender) {
        // The widget sender is stored on the delegate, and nothing happens if the delegate is
        // null.
        VideoController videoController = this.controller;
        if (videoController != null) {
            videoController.setWidgetSender(widgetSender);
        }

    }
}
