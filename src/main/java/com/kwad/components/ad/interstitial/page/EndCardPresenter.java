/*
 * Builds and runs the end card of an interstitial ad once it is bound. Binding selects image or
 * video mode from the material, wires a video listener that shows the seconds remaining, loads the
 * blurred background and the tail-frame cover, and starts the auto-close countdown when allowed.
 * Card clicks go through presenter.handleClick with a type and report code, and closing goes
 * through handleClose, which may keep the dialog open once based on CloseRules. A visibility
 * tracker reports the show and page view and pauses the auto-close countdown while the card is
 * hidden. After a posted layout step, the container view is moved into the native container and
 * sized from the root view's width on a portrait screen or its height otherwise, using ratios kept
 * in static fields that are shared by all instances.
 */
package com.kwad.components.ad.interstitial.page;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.close.CloseRules;
import com.kwad.components.ad.interstitial.intercept.EndCardListener;
import com.kwad.components.ad.interstitial.intercept.EndCardView;
import com.kwad.components.ad.interstitial.daily.DismissPolicy;
import com.kwad.components.ad.interstitial.frequency.DualCountRecord;
import com.kwad.components.ad.interstitial.report.InterstitialReporter2;
import com.kwad.components.ad.interstitial.report.ProgressReporter;
import com.kwad.components.core.show.AdShowReporter;
import com.kwad.components.core.video.listener.VideoPlayStateListener;
import com.kwad.components.core.widget.KsAutoCloseView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.widget.KSFrameLayout;

/**
 * Manages the end-card view, the auto-close countdown and user interaction
 * for interstitial ads.
 */
public final class EndCardPresenter extends BaseCardPresenter {

    /** Height-to-width ratio of the ad's material, updated on bind. */
    public static float materialRatio = 1.3333334F;

    /** Default ratio used when the material ratio does not apply. */
    private static float fallbackRatio = 0.749F;

    /** Scale of the root width when the material is portrait. */
    private static float narrowScale = 0.8F;

    /** Scale of the root width otherwise. */
    private static float fullScale = 1.0F;

    private InterstitialPresenter presenter;
    private KsAutoCloseView autoCloseView;
    private com.kwad.components.core.widget.visibility.ViewVisibilityTracker visibilityTracker;
    /**
     * Assigned only in the video branch of bindEndCard and stays null for secondary-feature
     * material, so the sound, close and relayout paths check it.
     */
    private com.kwad.sdk.core.video.videoview.VideoPlayerView videoView;
    /**
     * Updated by onSoundEnabledChange and passed to setReportable on every click.
     */
    private boolean soundEnabled;
    private AdTemplate mAdTemplate;
    private AdInfo mAdInfo;
    /**
     * Filled by the onContentLayout callback; handleCardClick reads touch coordinates from it, so
     * that callback must arrive before any click.
     */
    private KSFrameLayout contentLayout;

    /**
     * Kept so onUnbind can remove the same instance that was added in onBind.
     */
    private InterstitialPresenter.ProgressListener progressListener;

    /**
     * On a landscape screen the height is 0.749 of the parent height, and the width divides it
     * back out: a parent height of 1000 gives height 749 and a width of about 1000.
     */
    private static ViewGroup.LayoutParams computeLayoutParams(int parentHeight) {
        int height = (int) (parentHeight * fallbackRatio);
        return new ViewGroup.LayoutParams((int) (height / fallbackRatio), height);
    }

    /**
     * The show callback fires the ad-show listener, starts the dialog timer and reports the show
     * only when no page view was reported yet, play has not ended, and a listener exists.
     */
    private com.kwad.sdk.core.visible.VisibleListener playListener = new com.kwad.sdk.core.visible.VisibleListener() {
        @Override
        public final void onPageShow() {
            if (!mAdTemplate.mPvReported && !presenter.isPlayEnded && presenter.interactionListener != null) {
                presenter.interactionListener.onAdShow();
                presenter.interstitialDialog.getTimerHelper().startTiming();
                InterstitialReporter2.getInstance().reportShow(((AdPresenter) presenter).mAdTemplate, 1);
            }
            AdLogParamsBuilder params = new AdLogParamsBuilder()
                    .setVideoPlayedTime(presenter.lastPosition);
            if (!mAdTemplate.mPvReported) {
                InterstitialReporter2.getInstance().reportPageView(mAdTemplate);
            }
            AdShowReporter.getInstance().reportAdShow(mAdTemplate, null, params);
            // Resumes the auto-close countdown while visible; onPageHide pauses it, so time spent
            // hidden does not count.
            autoCloseView.setCountDownPaused(false);
        }

        @Override
        public final void onPageHide() {
            autoCloseView.setCountDownPaused(true);
        }
    };

    private InterstitialPresenter.ProgressListener createProgressListener() {
        // Also stores the listener in the field so onUnbind can remove it.
        return progressListener = new InterstitialPresenter.ProgressListener() {
            @Override
            public final void onProgress(long position, long total) {
                ProgressReporter.getInstance().reportProgress(mAdTemplate, position, total);
            }
        };
    }

    private void bindEndCard() {
        final EndCardView endCardView = presenter.containerView;
        endCardView.setAdTemplate(mAdTemplate);

        // Secondary-feature material is shown as a still image with video mode off, and no video
        // listener, video view or pause listener is attached.
        if (AdInfoHelper.isSecondaryFeatureType(mAdInfo)) {
            String materialUrl = AdInfoHelper.getSecondaryMaterialFeature(mAdInfo).materialUrl;
            endCardView.setImageUrl(materialUrl, mAdTemplate);
            endCardView.showImage(true, true);
            endCardView.setVideoMode(false);
        } else {
            endCardView.setVideoMode(true);
            String videoUrl = AdInfoHelper.createVideoInfo(mAdInfo).getUrl();
            // With an empty video URL the preview image is hidden instead of loaded.
            if (!TextUtils.isEmpty(videoUrl)) {
                endCardView.setImageUrl(videoUrl, mAdTemplate);
                endCardView.showImage(true, false);
            } else {
                endCardView.showImage(false, false);
            }
            videoView = presenter.videoPlayer;
            // A View can have only one parent, so the shared player is detached before endCardView
            // adds it.
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            if (AdInfoHelper.isVideoMaterial(mAdInfo)) {
                // The cast before dividing keeps float precision: 1280 high over 720 wide gives
                // about 1.78.
                float videoRatio = (float) AdInfoHelper.getPrimaryMaterialFeature(mAdInfo).videoHeight
                        / AdInfoHelper.getPrimaryMaterialFeature(mAdInfo).videoWidth;
                endCardView.addVideoView(videoRatio, videoView);
            }
            endCardView.setSoundEnabled(presenter.playConfig.isVideoSoundEnable());

            final int durationSeconds = AdInfoHelper.getVideoDurationSeconds(mAdInfo);
            presenter.addVideoListener(new VideoPlayStateListener() {
                @Override
                @SuppressLint("")
                public final void onVideoPlayProgress(long position) {
                    // Position 4500 ms with a 10 s video shows 6; once playback passes the
                    // duration, the result goes negative and the countdown is hidden.
                    int remaining = durationSeconds - (int) (position / 1000);
                    if (remaining >= 0) {
                        endCardView.setCountDownText(String.valueOf(remaining));
                    } else {
                        endCardView.hideCountDown();
                    }
                }

                @Override
                public final void onVideoPlayCompleted() {
                    videoView.setVisibility(View.GONE);
                    // The tail frame replaces the hidden video only while the page is still open.
                    if (!presenter.isPageClosed(getContext())) {
                        endCardView.showTailFrame();
                    }
                }

                @Override
                public final void onVideoPrepared() {
                    // Hides the preview image once the video is ready to show.
                    endCardView.showImage(false, false);
                }

                @Override
                public final void onVideoPlayStart() {
                    endCardView.setVideoMode(true);
                }
            });

            endCardView.bindAdInfo(mAdTemplate, mAdInfo);
            endCardView.setVideoMode(true);

            // Undoes the completion state on pause: the tail frame is hidden and the video shown
            // again.
            presenter.pauseListeners.add(new InterstitialPresenter.PauseListener() {
                @Override
                public final void onPause() {
                    endCardView.hideTailFrame();
                    videoView.setVisibility(View.VISIBLE);
                }
            });
        }

        presenter.loadBlurredBackground(getContext(), mAdInfo, mAdTemplate, endCardView.getBlurBgView());

        // Prefers the video's first frame and falls back to the cover URL when it is empty.
        String coverUrl = AdInfoHelper.getVideoFirstFrame(mAdInfo);
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = AdInfoHelper.getCoverUrl(mAdInfo);
        }
        KSImageLoader.loadImage(endCardView.getTailFrameView(), coverUrl, mAdTemplate);

        if (shouldAutoClose(mAdInfo)) {
            autoCloseView.setAutoCloseEnabled(true);
            setupAutoClose();
        } else {
            autoCloseView.setAutoCloseEnabled(false);
        }
    }

    private void setupAutoClose() {
        // For video, the close time is capped by the video length (autoCloseTime 8 with a 5 s
        // video gives 5), and the card's own countdown is hidden so only the auto-close view
        // counts.
        int closeTime = mAdInfo.adInsertScreenInfo.autoCloseTime;
        if (AdInfoHelper.isVideoMaterial(mAdInfo)) {
            int videoDuration = AdInfoHelper.getVideoDurationSeconds(mAdInfo);
            closeTime = Math.min(closeTime, videoDuration);
            presenter.containerView.hideCountDown();
            presenter.containerView.applyAutoCloseMode();
        }
        autoCloseView.startCountDown(closeTime);
        AdLogReporter.reportAction(mAdTemplate, 165, null);
    }

    /**
     * Decides whether auto-close timer should be active.
     *
     * <p>Auto-close is enabled when the ad config sets a positive
     * auto-close duration AND the material is not playable.</p>
     */
    private static boolean shouldAutoClose(AdInfo adInfo) {
        // Both conditions must hold: a non-positive autoCloseTime or playable material disables
        // auto-close.
        if (adInfo.adInsertScreenInfo.autoCloseTime <= 0) {
            return false;
        }
        if (AdInfoHelper.isPlayable(adInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Routes the click interaction through {@link InterstitialPresenter#handleClick}.
     *
     * <p>If the click is handled and the dismiss policy allows it, the ad is closed.</p>
     */
    private void handleCardClick(int type, int reportCode) {
        InterstitialPresenter.InteractionParams params = new InterstitialPresenter.InteractionParams(getContext())
                .setReportable(soundEnabled)
                .setTouchCoords(contentLayout.getTouchCoords())
                .setType(type)
                .setReportCode(reportCode);
        boolean handled = presenter.handleClick(params);
        // Closing after a click needs a handled click, a dismiss policy that allows it and an
        // existing dialog; otherwise the card stays open.
        if (handled && DismissPolicy.shouldDismissOnClick(mAdTemplate)) {
            if (presenter.interstitialDialog != null) {
                presenter.reportPlayState(false, -1, presenter.videoPlayer);
                presenter.interstitialDialog.dismiss();
                presenter.notifyAdClosed();
            }
        }
    }

    /**
     * Central close handler. Applies {@link CloseRules} before dismissing the dialog.
     *
     * <p>If the close rules intercept a first manual close, the dialog stays open.</p>
     */
    private void handleClose(boolean autoClose) {
        InterstitialPresenter p = presenter;
        // The second chance applies only to a manual close before play ends, while nothing is
        // reported, hasPlayed is false and CloseRules agrees. Setting hasPlayed makes the next
        // close go through, so it is given at most once.
        boolean shouldGiveSecondChance = !p.isPlayEnded && !autoClose && !p.reported
                && !p.hasPlayed && CloseRules.shouldIntercept(p);
        if (shouldGiveSecondChance) {
            presenter.hasPlayed = true;
            DualCountRecord.updateSecond(getContext());
            return;
        }
        // Order: the play state is reported, then the dialog is dismissed, then the player is
        // released, and finally the close is announced.
        presenter.reportPlayState(autoClose, -1, videoView);
        presenter.interstitialDialog.dismiss();
        if (videoView != null) {
            videoView.release();
        }
        presenter.notifyAdClosed();
    }

    @Override
    public final void onBind() {
        super.onBind();
        presenter = (InterstitialPresenter) getCallerContext();
        mAdTemplate = presenter.mAdTemplate;
        InterstitialReporter2.getInstance().reportPageCreate(mAdTemplate);
        mAdInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        // The videoWidth > 0 check guards the division. For 720 wide and 1280 high, materialRatio
        // becomes about 1.78, and that static value then holds for every instance until another
        // bind changes it.
        AdInfo.AdMaterialInfo.MaterialFeature primary = AdInfoHelper.getFirstMaterialFeatureOrEmpty(mAdInfo);
        if (primary.videoWidth > 0) {
            materialRatio = (float) primary.videoHeight / primary.videoWidth;
        }
        presenter.rootLayout.setBackgroundColor(Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 126)));
        presenter.containerView.setVisibility(View.VISIBLE);
        presenter.containerView.initView(mAdTemplate);
        // The progress listener is registered before bindEndCard adds the video listeners.
        presenter.addProgressListener(createProgressListener());
        bindEndCard();
        // Each card element maps to a fixed pair of click type and report code passed to
        // handleCardClick.
        presenter.containerView.setViewListener(new EndCardListener() {
            @Override
            public final void onContentLayout(KSFrameLayout contentLayout) {
                EndCardPresenter.this.contentLayout = contentLayout;
            }

            @Override
            public final void onClose() {
                handleClose(false);
            }

            @Override
            public final void onDownloadClick() {
                // The same download button reports 53 while the tail frame is showing and 85
                // otherwise.
                int reportCode = presenter.containerView.isTailFrameShowing()
                        ? 53
                        : 85;
                handleCardClick(3, reportCode);
            }

            @Override
            public final void onTitleClick() {
                handleCardClick(1, 39);
            }

            @Override
            public final void onSubtitleClick() {
                handleCardClick(1, 29);
            }

            @Override
            public final void onAppIconClick() {
                handleCardClick(3, 85);
            }

            @Override
            public final void onAppNameClick() {
                handleCardClick(3, 85);
            }

            @Override
            public final void onButtonClick() {
                handleCardClick(2, 53);
            }

            @Override
            public final void onAdTagClick() {
                handleCardClick(2, 30);
            }

            @Override
            public final void onCoverClick() {
                handleCardClick(2, 31);
            }

            @Override
            public final void onLandingPageClick() {
                handleCardClick(2, 32);
            }

            @Override
            public final void onCardTopClick() {
                handleCardClick(2, 15);
            }

            @Override
            public final void onCardCenterClick() {
                handleCardClick(2, 16);
            }

            @Override
            public final void onCardBottomClick() {
                handleCardClick(2, 17);
            }

            @Override
            public final void onCardEdgeClick() {
                handleCardClick(2, 35);
            }

            @Override
            public final void onVideoSoundChange(boolean enabled) {
                if (videoView != null) {
                    videoView.setVideoSoundEnable(enabled);
                }
            }

            @Override
            public final void onSoundEnabledChange(boolean enabled) {
                soundEnabled = enabled;
            }
        });

        // playListener receives the container's show and hide events from the moment tracking
        // starts.
        visibilityTracker = new com.kwad.components.core.widget.visibility.ViewVisibilityTracker(presenter.containerView, 100);
        visibilityTracker.addListener(playListener);
        visibilityTracker.startTracking();

        boolean isPortraitMaterial = AdInfoHelper.isMainFeaturePortrait(mAdInfo);
        getContext();
        final boolean isScreenPortrait = OrientationUtils.isOrientationPortrait();
        // Only a portrait screen with portrait material uses materialRatio; every other
        // combination uses fallbackRatio.
        float containerRatio = pickRatio(isPortraitMaterial, isScreenPortrait);
        presenter.containerView.setRatio(containerRatio);

        final ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.ksad_interstitial_native);
        nativeContainer.setVisibility(View.VISIBLE);
        // Posted, so the root view's width and height are read in a later message rather than
        // during bind.
        nativeContainer.post(new Task() {
            @Override
            public final void doTask() {
                ViewGroup.LayoutParams layoutParams;
                if (isScreenPortrait) {
                    // Root width 1080 with portrait material gives width 864 and height 864 ×
                    // materialRatio; landscape screens size from the root height instead.
                    layoutParams = buildScaledParams(getRootView().getWidth(), isPortraitMaterial);
                } else {
                    layoutParams = computeLayoutParams(getRootView().getHeight());
                }
                ViewParent containerParent = presenter.containerView.getParent();
                // Detaches the container from any current parent so it can be added to
                // nativeContainer.
                if (containerParent instanceof ViewGroup) {
                    ((ViewGroup) containerParent).removeView(presenter.containerView);
                }
                nativeContainer.addView(presenter.containerView);
                presenter.containerView.setContainerSize(layoutParams.width, layoutParams.height);
                nativeContainer.requestLayout();
                // A second post lays out the video again after the container has been resized in
                // the native container.
                nativeContainer.post(new Task() {
                    @Override
                    public final void doTask() {
                        if (videoView != null) {
                            videoView.requestLayout();
                        }
                    }
                });
            }
        });
    }

    private static float pickRatio(boolean materialPortrait, boolean screenPortrait) {
        if (screenPortrait && materialPortrait) {
            return materialRatio;
        }
        return fallbackRatio;
    }

    /**
     * Portrait material is scaled to 0.8 of the width with materialRatio; otherwise full width
     * with 0.749: a width of 1080 gives 1080 × 808.
     */
    private static ViewGroup.LayoutParams buildScaledParams(int parentWidth, boolean narrow) {
        float scale = narrow ? narrowScale : fullScale;
        float ratio = narrow ? materialRatio : fallbackRatio;
        int width = (int) (parentWidth * scale);
        int height = (int) (width * ratio);
        return new ViewGroup.LayoutParams(width, height);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        autoCloseView = (KsAutoCloseView) findViewById(R.id.ksad_interstitial_auto_close);
        // Auto-close expiry calls handleClose(true), which skips the second-chance check, while
        // this view's close button goes through it.
        autoCloseView.setViewListener(new KsAutoCloseView.ViewListener() {
            @Override
            public final void onAutoClose() {
                handleClose(true);
            }

            @Override
            public final void onClose() {
                handleClose(false);
            }
        });
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Detaches the progress listener and stops the visibility tracker, so no show reports or
        // countdown pauses arrive after unbind.
        presenter.removeProgressListener(progressListener);
        if (visibilityTracker != null) {
            visibilityTracker.removeListener(playListener);
            visibilityTracker.stopTracking();
        }
    }
}
