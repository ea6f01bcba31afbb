/*
 * Holds the shared state of an interstitial ad page (ad template, video player, listener lists and
 * flags) and turns clicks and playback into log reports and listener callbacks. A click enters
 * through handleClick or reportCardClick, which record it with ProgressReporter and hand it to
 * AdClickAction. That action's onAdClicked callback then logs the click through reportClick or
 * reportEvent, which set reported and fan out through notifyProgress. notifyProgress calls every
 * registered progress listener and, while isPlayEnded is false, the ad interaction listener's
 * onAdClicked. setAdResultData must run before any click or report so that mAdTemplate is set, and
 * release drops pending main-thread tasks and the video and pause listeners.
 */
package com.kwad.components.ad.interstitial.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.JsonConverter;
import com.kwad.components.ad.interstitial.config.DurationCalculator;
import com.kwad.components.ad.interstitial.helper.InterstitialHelper;
import com.kwad.components.ad.interstitial.intercept.EndCardView;
import com.kwad.components.ad.interstitial.daily.DismissPolicy;
import com.kwad.components.ad.interstitial.report.ProgressReporter;
import com.kwad.components.core.click.action.AdClickAction;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.video.listener.VideoPlayStateListener;
import com.kwad.components.core.webview.tachikoma.view.TKView;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.imageloader.utils.BlurUtils;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdResultDataHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.UrlUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;
import com.kwad.sdk.widget.KSFrameLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.StringDecryptor;

public final class InterstitialPresenter extends AdPresenter {
    public AdResultData mAdResultData;
    public KsInterstitialAd.AdInteractionListener interactionListener;
    public CloseListener closeListener;
    public JsonConverter interstitialDialog;
    public InterstitialHelper interstitialHelper;
    public EndCardView containerView;
    @NonNull
    public KSFrameLayout rootLayout;
    /**
     * A copy-on-write list lets a listener add or remove listeners from inside onProgress without
     * breaking the loop in notifyProgress, which walks a snapshot.
     */
    public List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so tasks posted here, such as the delayed dismiss in handleClick,
     * run on the UI thread; release removes all of them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and set only by launchPage; once true, later launchPage calls do nothing.
     */
    public volatile boolean launched = false;
    public int lastPosition = -1;
    public VideoPlayerView videoPlayer;
    public boolean isPlayEnded;
    /**
     * Duplicates are kept out by addVideoListener's contains check.
     */
    public List<VideoPlayStateListener> videoListeners = new CopyOnWriteArrayList<>();
    public boolean isLaunchedFlag;
    /**
     * A plain ArrayList, unlike the other listener lists, so it must not be changed while
     * notifyPause is walking it.
     */
    public List<PauseListener> pauseListeners = new ArrayList<>();
    public boolean isPaused;
    public ProgressListener progressListener;
    /**
     * Set true by both reportClick and reportEvent and never reset in this class.
     */
    public boolean reported;
    public ApkDownloadHelper mApkDownloadHelper;
    public TKView tkView;
    public @NonNull
    KsAdVideoPlayConfig playConfig;
    public boolean hasPlayed;

    /**
     * Returns false and logs a warning when either the template or the context is missing;
     * otherwise the answer comes from AdInfoHelper's check of the template's ad info.
     */
    public final boolean isValid(final Context context) {
        if (mAdTemplate == null || context == null) {
            LogCenter.w(NativeDecoder.decodeString(new byte[]{}, 106), NativeDecoder.decodeString(new byte[]{}, 146) + mAdTemplate + NativeDecoder.decodeString(new byte[]{}, 203) + context);
            return false;
        }
        return AdInfoHelper.isAdInfoValid(AdTemplateHelper.getAdInfo(mAdTemplate));
    }

    /**
     * Once isPlayEnded is true the close callback is suppressed; a missing interaction listener is
     * simply skipped.
     */
    public final void notifyAdClosed() {
        if (this.isPlayEnded) {
            return;
        }
        KsInterstitialAd.AdInteractionListener adInteractionListener = this.interactionListener;
        if (adInteractionListener != null) {
            adInteractionListener.onAdClosed();
        }
    }

    public final void removeVideoListener(VideoPlayStateListener listener) {
        this.videoListeners.remove(listener);
    }

    public final void closeDialog() {
        CloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public final void notifyPause() {
        for (PauseListener pauseListener : this.pauseListeners) {
            pauseListener.onPause();
        }
    }

    @Override
    public final void release() {
        // Cleared first so a dismiss task still queued from handleClick cannot run against a
        // released page; progressListeners are left as they are.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.videoListeners.clear();
        this.pauseListeners.clear();
        InterstitialHelper helper = this.interstitialHelper;
        if (helper != null) {
            helper.release();
        }
    }

    /**
     * The template is derived from the result data here, so every later report uses the ad set by
     * the last call.
     */
    public final void setAdResultData(AdResultData adResultData) {
        this.mAdResultData = adResultData;
        this.mAdTemplate = AdResultDataHelper.getAdTemplate(adResultData);
    }

    // Called from the card click callback; the item click type passed on is always 6
    public static void reportEventFrom(InterstitialPresenter presenter, int pageScene, int landingPageType, Context context, long clickType, long reportCode) {
        presenter.reportEvent(pageScene, landingPageType, context, 6L, reportCode);
    }

    /**
     * Logs a click with page scene, landing page type and a page index of 1 in portrait or 2
     * otherwise, then passes clickType and reportCode to notifyProgress as its two arguments.
     */
    private void reportEvent(int pageScene, int landingPageType, Context context, long clickType, long reportCode) {
        AdLogParamsBuilder pageSceneParams = new AdLogParamsBuilder().setPageScene(pageScene);
        AdLogParamsBuilder landingPageParams = pageSceneParams.setLandingPageType(landingPageType);
        int pageIndex = 1;
        if (!OrientationUtils.isOrientationPortrait()) {
            pageIndex = 2;
        }
        AdLogReporter.reportAdClick(this.mAdTemplate, landingPageParams.setPageIndex(pageIndex).getParams(), null);
        this.reported = true;
        if (!this.isPlayEnded) {
            notifyProgress(clickType, reportCode);
        }
    }

    /**
     * Records the click as item type 6, then runs AdClickAction with direct download off and
     * interaction type 2; only when that action reports a click does reportEventFrom log it, with
     * page scene 9 and the report code reused as the landing page type.
     */
    public final void reportCardClick(final Context context, final int reportCode, int firstExtra, int secondExtra) {
        ProgressReporter.getInstance().reportClick(this.mAdTemplate, 6L, reportCode);
        AdClickAction.handleClick(new AdClickAction.Builder(context).setAdTemplate(this.mAdTemplate).setApkDownloadHelper(this.mApkDownloadHelper).setDirectDownload(false).setInteractionType(2).setItemClickType(6).setReportCode(reportCode).setCallback(new AdClickAction.ClickCallback() {
            @Override
            public final void onAdClicked() {
                InterstitialPresenter.reportEventFrom(InterstitialPresenter.this, 9, reportCode, context, 6L, reportCode);
            }
        }));
    }

    /**
     * Null is ignored; the same listener added twice is kept twice and gets two calls per
     * notifyProgress.
     */
    public final void addProgressListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        this.progressListeners.add(listener);
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    public final void removeProgressListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        this.progressListeners.remove(listener);
    }

    /**
     * Logs a click built from the touch location, landing page type, page index and ratio, then
     * marks the page reported and, unless playback has ended, notifies progress listeners with
     * type 1.
     */
    public final void reportClick(InteractionParams interactionParams) {
        AdLogParamsBuilder locationParams = new AdLogParamsBuilder();
        locationParams.setLocation(interactionParams.getTouchCoords());
        // A click that is neither reportable nor a download has its report code replaced with 153
        // on the caller's object; for example, reportCode 7 with both flags false is logged and
        // passed on as 153.
        if (!interactionParams.isReportable() && !InteractionParams.isDownloadOf(interactionParams)) {
            interactionParams.setReportCode(153);
        }
        // The report code becomes the landing page type and the ratio becomes the duration; the
        // page index is 2 unless the screen is portrait.
        AdLogParamsBuilder clickParams = new AdLogParamsBuilder().setLandingPageType(interactionParams.getReportCode()).setLocation(interactionParams.getTouchCoords()).setPageIndex(!OrientationUtils.isOrientationPortrait() ? 2 : 1).setDuration(interactionParams.getRatio());
        AdLogReporter.reportWithParams(this.mAdTemplate, clickParams, null);
        VideoPlayerView player = this.videoPlayer;
        if (player != null) {
            long currentPosition = getCurrentPosition(player);
            int playPercent = getPlayPercent(this.videoPlayer);
            locationParams.setPlayPosition(currentPosition);
            locationParams.setPlayPercent(playPercent);
        }
        this.reported = true;
        if (!this.isPlayEnded) {
            notifyProgress(1L, InteractionParams.getReportCodeOf(interactionParams));
        }
    }

    /**
     * Reports page visibility first, then a play-state event; interstitialDialog must be non-null
     * because its timer is read unconditionally.
     */
    public final void reportPlayState(boolean isCompleted, int fallbackPosition, @Nullable VideoPlayerView player) {
        long currentPosition;
        int playPercentOf;
        ProgressReporter.getInstance().reportVisibility(this.mAdTemplate, ViewVisibilityUtils.checkVisible(this.rootLayout, true));
        // With a player, position and percent come from it; without one, fallbackPosition is used
        // and the percent is estimated from the ad's declared video duration.
        if (player != null) {
            currentPosition = getCurrentPosition(player);
            playPercentOf = getPlayPercent(player);
        } else {
            currentPosition = fallbackPosition;
            playPercentOf = getPlayPercentOf(currentPosition, this.mAdTemplate);
        }
        // Event code 1 is sent for a play that has not completed and 14 for one that has.
        AdLogReporter.reportPlayState(this.mAdTemplate, !isCompleted ? 1 : 14, currentPosition, playPercentOf, this.interstitialDialog.getTimerHelper().getTime(), null);
    }

    /**
     * -1 marks an unknown position, and getPlayPercentOf passes it through unchanged.
     */
    private static long getCurrentPosition(@Nullable VideoPlayerView player) {
        if (player == null) {
            return -1;
        }
        return player.getCurrentPosition();
    }

    /**
     * Percent is the rounded ratio of position to duration; for example, 5000 of 20000 gives 25. A
     * zero duration returns -1 instead of dividing.
     */
    private static int getPlayPercent(@Nullable VideoPlayerView player) {
        if (player == null) {
            return -1;
        }
        long duration = player.getDuration();
        long currentPosition = player.getCurrentPosition();
        if (duration == 0) {
            return -1;
        }
        return Math.round((((float) currentPosition) / ((float) duration)) * 100.0f);
    }

    /**
     * Turns a position into a percent against the ad's declared duration, which is divided by 1000
     * first. For example, a 15000 duration becomes 15.0, and a position of 3 gives round(3 / 15 *
     * 100) = 20. A position of -1 or a zero duration yields -1.
     */
    private static int getPlayPercentOf(long currentPosition, @NonNull AdTemplate adTemplate) {
        if (currentPosition == -1) {
            return -1;
        }
        float adVideoDuration = ((float) AdInfoHelper.getVideoDurationMs(AdTemplateHelper.getAdInfo(adTemplate))) / 1000.0f;
        if (adVideoDuration == 0.0f) {
            return -1;
        }
        return Math.round(((((float) currentPosition) / adVideoDuration)) * 100.0f);
    }

    /**
     * Adds only listeners not already present, so repeated registration does not cause repeated
     * callbacks.
     */
    public final void addVideoListener(VideoPlayStateListener listener) {
        if (!this.videoListeners.contains(listener)) {
            this.videoListeners.add(listener);
        }
    }

    /**
     * True only when both the ad's main feature and the current device orientation are portrait;
     * context is not consulted.
     */
    public static boolean canShowAd(Context context, AdInfo adInfo) {
        if (!AdInfoHelper.isMainFeaturePortrait(adInfo) || !OrientationUtils.isOrientationPortrait()) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a target view or with an empty URL. Otherwise it loads the video info's
     * image URL, and load failure or cancellation leaves the background untouched.
     */
    public final void loadBlurredBackground(final Context context, AdInfo adInfo, AdTemplate adTemplate, @Nullable final View backgroundView) {
        if (backgroundView == null) {
            return;
        }
        String url = AdInfoHelper.createVideoInfo(adInfo).getUrl();
        if (!StringUtils.isNullString(url)) {
            KSImageLoader.loadImage(url, adTemplate, KSImageLoader.IMGOPTION_NORMAL, new ImageLoadingListener() {
                @Override
                public final void onLoadingStarted(String str, View view) {
                }

                @Override
                public final void onLoadingCancelled(String str, View view) {
                }

                @Override
                public final void onLoadingFailed(String str, View view, FailReason failReason) {
                }

                @Override
                public final boolean onDecode(String str, InputStream inputStream, DecodedResult decodedResult) {
                    return false;
                }

                @Override
                public final void onLoadingComplete(String str, View view, final DecodedResult decodedResult) {
                    // Blurring and drawable creation run as a TaskExecutor task instead of
                    // directly inside the loader callback.
                    TaskExecutor.execute(new Task() {
                        @Override
                        public final void doTask() {
                            Bitmap bitmap = decodedResult.mBitmap;
                            LogCenter.d(StringDecryptor.decryptString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 166));
                            // Blurs the loaded bitmap with radius 50 before it is wrapped with
                            // rounded corners taken from the icon radius dimension.
                            Bitmap stackBlur = BlurUtils.stackBlur(bitmap, 50, false);
                            LogCenter.d(StringDecryptor.decryptString(new byte[]{}, 161), StringDecryptor.decryptString(new byte[]{}, 255));
                            float dimension = context.getResources().getDimension(R.dimen.ksad_interstitial_icon_radius);
                            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(context.getResources(), stackBlur);
                            create.setCornerRadius(dimension);
                            // Posted to the view so that setBackground runs on the view's UI
                            // thread rather than the executor's thread.
                            backgroundView.post(new Task() {
                                @Override
                                public final void doTask() {
                                    backgroundView.setBackground(create);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    public final boolean isContainerDetached() {
        EndCardView endCardView = this.containerView;
        // Counts as detached when there is no container or it has no parent view.
        boolean detached = endCardView == null || endCardView.getParent() == null;
        LogCenter.d(StringDecryptor.decryptString(new byte[]{}, 172), NativeDecoder.decodeString(new byte[]{}, 30) + detached);
        return detached;
    }

    public final boolean isPageClosed(Context context) {
        // Non-Activity contexts always count as open; an Activity counts as closed once it is
        // finishing.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * Launches the web page at most once per presenter, gated by launched.
     */
    public final void launchPage(Context context, AdTemplate adTemplate) {
        if (!this.launched) {
            AdWebViewActivityProxy.launch(context, adTemplate);
            this.launched = true;
        }
    }

    /**
     * Order matters: registered listeners first, then the single progressListener field, then the
     * ad interaction listener's onAdClicked, which is skipped once playback has ended.
     */
    public final void notifyProgress(long progress, long duration) {
        for (ProgressListener onProgress : this.progressListeners) {
            onProgress.onProgress(progress, duration);
        }
        ProgressListener listener = this.progressListener;
        if (listener != null) {
            listener.onProgress(progress, duration);
        }
        if (!this.isPlayEnded) {
            KsInterstitialAd.AdInteractionListener adInteractionListener = this.interactionListener;
            if (adInteractionListener != null) {
                adInteractionListener.onAdClicked();
            }
        }
    }

    /**
     * Static accessor used by handleClick's nested callback to post the delayed dismiss onto the
     * main handler.
     */
    public static Handler getHandler(InterstitialPresenter interstitialPresenter) {
        return interstitialPresenter.mainHandler;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface PauseListener {
        void onPause();
    }

    public interface ProgressListener {
        void onProgress(long progress, long duration);
    }

    /**
     * Mutable click description built by chained setters that return this; reportClick may
     * overwrite its report code, so one instance should not be reused across clicks.
     */
    public static final class InteractionParams {
        public double ratio;
        private int reportCode;
        private int type;
        private boolean reportable;
        private boolean isDownload;
        private UrlUtils.Location touchCoords;
        public boolean isFromVideo;
        private final Context context;

        public InteractionParams(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return this.context;
        }

        public final UrlUtils.Location getTouchCoords() {
            return this.touchCoords;
        }

        public final int getType() {
            return this.type;
        }

        public final boolean isReportable() {
            return this.reportable;
        }

        public final boolean isDownloadFlag() {
            return this.isDownload;
        }

        public final int getReportCode() {
            return this.reportCode;
        }

        public final double getRatio() {
            return this.ratio;
        }

        public final InteractionParams setReportable(boolean reportable) {
            this.reportable = reportable;
            return this;
        }

        public final InteractionParams markDownload(boolean download) {
            this.isDownload = true;
            return this;
        }

        public final InteractionParams setReportCode(int reportCode) {
            this.reportCode = reportCode;
            return this;
        }

        public final InteractionParams setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }

        public final InteractionParams setTouchCoords(UrlUtils.Location touchCoords) {
            this.touchCoords = touchCoords;
            return this;
        }

        public final InteractionParams setType(int type) {
            this.type = type;
            return this;
        }

        public final InteractionParams markFromVideo(boolean fromVideo) {
            this.isFromVideo = true;
            return this;
        }

        /**
         * Static read of the raw field, used by the presenter alongside the instance getter.
         */
        public static int getReportCodeOf(InteractionParams interactionParams) {
            return interactionParams.reportCode;
        }

        public static boolean isDownloadOf(InteractionParams interactionParams) {
            return interactionParams.isDownload;
        }
    }

    /**
     * Records the click, then acts only if clicks are enabled by DurationCalculator, the type is 1
     * (direct download), the download flag is set or the click came from the video; otherwise it
     * returns false and nothing else happens. When it acts, videoPlayer must be non-null because
     * its position is read without a check.
     */
    public final boolean handleClick(com.kwad.components.ad.interstitial.page.InterstitialPresenter.InteractionParams interactionParams) {
        ProgressReporter.getInstance().reportClick(this.mAdTemplate, 1L, InteractionParams.getReportCodeOf(interactionParams));
        final boolean directDownload = interactionParams.getType() == 1;
        boolean handled = false;
        if (DurationCalculator.isClickEnabled() || directDownload || interactionParams.isDownloadFlag() || interactionParams.isFromVideo) {
            handled = true;
        }
        if (handled) {
            final InteractionParams clickedParams = interactionParams;
            AdClickAction.handleClick(new AdClickAction.Builder(interactionParams.getContext()).setAdTemplate(this.mAdTemplate).setApkDownloadHelper(this.mApkDownloadHelper).setDirectDownload(directDownload).setItemClickType(1).setReportCode(InteractionParams.getReportCodeOf(interactionParams)).setPlayPosition(this.videoPlayer.getCurrentPosition()).setInteractionType(interactionParams.getType()).setCallback(new AdClickAction.ClickCallback() {
                @Override
                public final void onAdClicked() {
                    // Runs only after AdClickAction confirms the click, so logging and listener
                    // notification happen once per successful click.
                    InterstitialPresenter.this.reportClick(clickedParams);
                    // Dismissing on click needs both a dialog and DismissPolicy agreeing for this
                    // template; a not-completed play state is reported first with the current
                    // player position.
                    if (InterstitialPresenter.this.interstitialDialog != null && DismissPolicy.shouldDismissOnClick(InterstitialPresenter.this.mAdTemplate)) {
                        InterstitialPresenter interstitialPresenter = InterstitialPresenter.this;
                        interstitialPresenter.reportPlayState(false, -1, interstitialPresenter.videoPlayer);
                        // The dismiss and close callback wait 500 ms on the main handler, and
                        // calling release before then cancels them.
                        InterstitialPresenter.getHandler(InterstitialPresenter.this).postDelayed(new Task() {
                            @Override
                            public final void doTask() {
                                InterstitialPresenter.this.interstitialDialog.dismiss();
                                InterstitialPresenter.this.notifyAdClosed();
                            }
                        }, 500L);
                    }
                }
            }));
        }
        return handled;
    }
}
