/*
 * Runs a middle end card that appears partway through a reward video and then shrinks away.
 * Prefetched ads arrive through onAdsLoaded, which stores the first one as the current ad and
 * builds the card page through an EndCardController. Each playback progress tick compares the
 * position against a show time and a hide time taken from that ad. The card slides in with a fade,
 * then collapses, while the video view and blurred cover resize alongside it. pageStatus moves
 * from 1 (not shown) to 2 (shown) to 3 (hidden), and onPlayEndPageShow uses it to force any
 * pending show or hide when the play-end page appears.
 */
package com.kwad.components.ad.reward.presenter;

import com.Oo.o.Oo.NativeDecoder;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.kwad.components.ad.page.AdPageBase;
import com.kwad.components.ad.reward.EndCardController;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.Prioritized;
import com.kwad.components.core.prefetch.AdCacheItem;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.components.core.prefetch.CacheType;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.video.VideoProgressListener;
import com.kwad.components.core.webview.jshandler.AdRequestJsHandler;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.local.LocalAdCache;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.event.listener.WebViewEventListener;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.util.display.ScreenUtils2;
import runtime.text.strings.codec.TextCodec;

import java.util.ArrayList;
import java.util.List;

public final class RewardMiddleEndCardPresenter extends RewardBasePresenter implements Prioritized, AdPrefetcher.Callback2, AdRequestJsHandler.JsHandlerCallback {

    /**
     * Starts at 1; showEndCard sets it to 2 and hideEndCard sets it to 3, and neither path moves
     * it back.
     */
    @RewardPreEndCardPresenter.PreEndPageStatus
    private int pageStatus = 1;

    private View middleEndCardView;
    private DetailVideoView videoPlayer;
    private KsLogoView logoView;
    private ImageView blurVideoCover;
    private View webCardView;
    private FrameLayout webContainer;

    private Animator showAnimator;
    private Animator hideAnimator;
    private Animator fadeAnimator;

    /**
     * Durations are in milliseconds; createEndCardAnimator uses showDuration when animated and
     * hideDuration when not.
     */
    private long showDuration = 500;
    private long hideDuration = 50;

    /**
     * Screen width is divided by these to get the card heights, e.g. a width of 1080 gives about
     * 881.3 for show and about 1342.1 for hide.
     */
    private float showHeightDivisor = 1.2254902f;
    private float hideHeightDivisor = 0.80472106f;

    /**
     * Holds the negated card height from the last successful show; hideEndCard adds it into the
     * offset it passes to the collapse animation.
     */
    private float animOffset = 0;
    private int savedState;

    private boolean endCardShown = false;
    private boolean endCardFailed;
    /**
     * A value of -1 means not yet computed; onPlayProgress fills both fields from the current ad's
     * aggregation timing.
     */
    private long showTime = -1;
    private long hideTime = -1;

    private List<AdCacheItem> cacheItems;
    private AdTemplate currentAdTemplate;
    @Nullable
    private EndCardController endCardController;

    /**
     * Sizes the card first, but starts the slide and fade and moves to status 2 only when the
     * controller reports its page ready. Returns false when there is no controller or the page is
     * not ready, and onPlayProgress records that as a failure.
     */
    private boolean showEndCard(boolean animated) {
        int height = getEndCardHeight(getShowHeight());
        setEndCardHeight(height);
        boolean isShowEndCard =
                endCardController != null && endCardController.isPageReady();
        LogCenter.d(TextCodec.decode(new byte[]{}, 62), TextCodec.decode(new byte[]{}, 133) + isShowEndCard);
        if (isShowEndCard) {
            int bottomOffset = getPageBottomOffset(getShowHeight());
            // With a screen width of 1080 the height is about 881 plus the logo height and logo
            // margin, and the card is animated to minus that total.
            animOffset = -height;
            showAnimator = createEndCardAnimator(true, animOffset, bottomOffset, true, animated);
            showAnimator.start();
            fadeAnimator = createFadeAnimator();
            fadeAnimator.start();
            pageStatus = 2;
            return true;
        }
        return false;
    }

    /**
     * Collapses the card from its current height toward the magnitude of showHeight minus
     * hideHeight plus animOffset. It also records the current ad as shown in the local cache,
     * moves to status 3 and tells the controller the card is hidden.
     */
    private void hideEndCard(boolean animated) {
        float hideHeight = getHideHeight();
        float offset = getShowHeight() - hideHeight + animOffset;
        int bottomOffset = getPageBottomOffset(hideHeight);
        hideAnimator = createEndCardAnimator(false, offset, bottomOffset, false, animated);
        hideAnimator.start();
        LocalAdCache.getInstance();
        LocalAdCache.recordAdShown(currentAdTemplate);
        pageStatus = 3;
        if (endCardController != null) {
            endCardController.onEndCardHidden();
        }
    }

    /**
     * Animates the web card property from 255 to 0 over 200 ms, using a cubic curve with control
     * points (0.25, 0.1) and (0.25, 1).
     */
    private Animator createFadeAnimator() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(webCardView, NativeDecoder.decode(new byte[]{}, 2), 255, 0);
        fade.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1));
        fade.setDuration(200);
        return fade;
    }

    /**
     * Sets the height and a bottom margin of minus that height, e.g. 940 and -940, so the card
     * starts offset by its full height before the show animation runs.
     */
    private void setEndCardHeight(int height) {
        ViewGroup.LayoutParams lp = middleEndCardView.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).height = height;
            ((FrameLayout.LayoutParams) lp).bottomMargin = -height;
        } else {
            // Used when the existing params are not FrameLayout params; the new params are full
            // width at the given height.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            flp.height = height;
            flp.bottomMargin = -height;
            middleEndCardView.setLayoutParams(flp);
        }
    }

    /**
     * Builds one AnimatorSet. When shown, the card is animated to offset; when not shown, its
     * layout height is animated from the current height down to the absolute value of offset. The
     * logo fade-in is added only when showLogo is set, and the video and blur resize only when
     * animated.
     */
    private Animator createEndCardAnimator(boolean shown, float offset, final int moveLogoOffset, boolean showLogo, boolean animated) {
        LogCenter.d(NativeDecoder.decode(new byte[]{}, 25),
                TextCodec.decode(new byte[]{}, 216) + offset + TextCodec.decode(new byte[]{}, 255) + moveLogoOffset);
        ValueAnimator animator;
        if (shown) {
            animator = ObjectAnimator.ofFloat(middleEndCardView, TextCodec.decode(new byte[]{}, 181), offset);
        } else {
            // Shrink the card by animating its layout height
            final int height = middleEndCardView.getHeight();
            final ViewGroup.LayoutParams lp = middleEndCardView.getLayoutParams();
            // Reads the current height and params once, and the update listener rewrites that same
            // params object on every frame.
            animator = ValueAnimator.ofFloat(height, Math.abs(offset));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    lp.height = (int) value;
                    middleEndCardView.setLayoutParams(lp);
                }
            });
        }

        ObjectAnimator fadeInLogo = null;
        if (showLogo) {
            fadeInLogo = ObjectAnimator.ofFloat(logoView, NativeDecoder.decode(new byte[]{}, 125), 0, 255);
        }

        final ViewGroup.LayoutParams blurLp = blurVideoCover.getLayoutParams();
        // The resize animator reports integer heights, and each one is copied onto the blurred
        // cover so it tracks the video size; nothing is copied if the cover has no layout params.
        ValueAnimator blurAnimator = videoPlayer.createResizeAnimator(mAdTemplate, moveLogoOffset, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                if (blurLp != null) {
                    blurLp.height = height;
                    blurVideoCover.setLayoutParams(blurLp);
                }
            }
        });

        // The non-animated path still runs, over 50 ms, so the card lands in its final layout
        // instead of jumping instantly.
        long duration = animated ? showDuration : hideDuration;
        // Ease-out curve with control points (0, 0) and (0.58, 1), shared by every animator in the
        // set.
        Interpolator ip = PathInterpolatorCompat.create(0, 0, 0.58f, 1);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(ip);

        if (fadeInLogo != null) {
            if (animated) {
                animatorSet.playTogether(animator, fadeInLogo, blurAnimator);
            } else {
                animatorSet.playTogether(animator, fadeInLogo);
            }
        } else if (animated) {
            animatorSet.playTogether(animator, blurAnimator);
        } else {
            animatorSet.playTogether(animator);
        }
        return animatorSet;
    }

    /**
     * Card height is the show height plus the logo view height and its bottom margin, all in
     * pixels.
     */
    private int getEndCardHeight(float showHeight) {
        return (int) (showHeight + getContext().getResources().getDimensionPixelSize(R.dimen.ksad_reward_middle_end_card_logo_view_height)
                + getContext().getResources().getDimensionPixelSize(R.dimen.ksad_reward_middle_end_card_logo_view_margin_bottom));
    }

    private float getShowHeight() {
        return ScreenUtils2.getScreenWidth(getActivity()) / showHeightDivisor;
    }

    private float getHideHeight() {
        return ScreenUtils2.getScreenWidth(getActivity()) / hideHeightDivisor;
    }

    /**
     * Screen height minus the given height, e.g. 2340 minus 881.3 gives 1458; this is passed as
     * the video resize target.
     */
    private int getPageBottomOffset(float height) {
        return (int) (ScreenUtils2.getScreenHeight(getActivity()) - height);
    }

    private VideoProgressListener videoProgressListener = new VideoProgressListener() {
        @Override
        public void onMediaPlayProgress(long allDuration, long progressTime) {
            onPlayProgress(progressTime);
        }
    };

    /**
     * Does nothing until an ad has been loaded, and does nothing further once a show attempt has
     * failed.
     */
    private void onPlayProgress(long progress) {
        if (currentAdTemplate == null) {
            return;
        }
        if (endCardFailed) {
            return;
        }

        // Computed lazily on the first tick. If the change time is 0 or negative, it is re-read on
        // every tick and the card never shows. For example, a change time of 5000 and a delay of
        // 3000 give a show after progress 5000 and a hide after 8000.
        if (showTime <= 0) {
            showTime = AdMatrixUtils.getAggregationCardChangeTime(currentAdTemplate);
            hideTime = showTime + AdMatrixUtils.getAggregationCardDelayTime(currentAdTemplate);
        }

        if (showTime > 0 && !endCardShown && (progress > showTime)) {
            endCardFailed = !showEndCard(true);
            LogCenter.d(TextCodec.decode(new byte[]{}, 173), NativeDecoder.decode(new byte[]{}, 207) + endCardFailed);
            if (endCardFailed) {
                return;
            }
            endCardShown = true;
        }

        boolean hidden = pageStatus == 3;
        // Checked on the same tick right after a successful show, so a progress value already past
        // hideTime shows the card and then hides it at once.
        if (hideTime > 0 && !hidden && (progress > hideTime)) {
            hideEndCard(true);
        }
    }

    @Override
    public int compareTo(Prioritized o) {
        // Orders by priority difference; since getPriority returns 0, two instances of this
        // presenter compare as equal.
        return getPriority() - o.getPriority();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Resolves every view once here; later methods use these fields without null checks,
        // except the video player in onUnbind.
        middleEndCardView = findViewById(R.id.ksad_middle_end_card);
        videoPlayer = (DetailVideoView) findViewById(R.id.ksad_video_player);
        logoView = (KsLogoView) findViewById(R.id.ksad_splash_logo_container);
        blurVideoCover = (ImageView) findViewById(R.id.ksad_blur_video_cover);
        webCardView = findViewById(R.id.ksad_play_web_card_webView);
        webContainer = (FrameLayout) findViewById(R.id.ksad_middle_end_card_webview_container);
    }

    @Override
    public void onBind() {
        super.onBind();

        rewardPresenter.playerManager.addListener(videoProgressListener);
        rewardPresenter.addPlayEndPageListener(this);
        rewardPresenter.addPrefetchCallback(this);
        // Saves the player's gravity before pinning it to top-center, so that onUnbind can restore
        // it.
        savedState = ScreenUtils2.getGravity(videoPlayer);
        ScreenUtils2.setGravity(videoPlayer, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        logoView.bindAdTemplate(mAdTemplate);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // Clears the ready flag and detaches all three listeners before releasing the controller,
        // so no late callback reaches a released page.
        rewardPresenter.endCardReady = false;
        rewardPresenter.playerManager.removeListener(videoProgressListener);
        rewardPresenter.removePlayEndPageListener(this);
        rewardPresenter.removePrefetchCallback(this);
        if (endCardController != null) {
            endCardController.release();
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        if (videoPlayer != null) {
            ScreenUtils2.setGravity(videoPlayer, savedState);
        }

        if (showAnimator != null) {
            showAnimator.cancel();
        }

        fadeAnimator = null;
        showAnimator = null;
    }

    /**
     * The page listener is set after initPage, and endCardReady becomes true only once the page
     * reports that it has loaded.
     */
    private void initEndCardPage(List<AdTemplate> templates) {
        // Also published on the shared presenter, so other presenters can reach the same
        // controller.
        endCardController = new EndCardController(templates, rewardPresenter.mReportExtData, this);
        rewardPresenter.endCardController = endCardController;
        endCardController.setShowLandingPage(AdMatrixUtils.isInfoEligible(mAdTemplate));
        endCardController.setWebEventListener(webListener);
        endCardController.initPage(webContainer, rewardPresenter.mRootContainer,
                mAdTemplate, rewardPresenter.mApkDownloadHelper, rewardPresenter.mScreenOrientation);
        LogCenter.d(NativeDecoder.decode(new byte[]{}, 2), TextCodec.decode(new byte[]{}, 186));
        endCardController.setPageListener(new AdPageBase.PageListener() {
            @Override
            public void onPageLoaded() {
                LogCenter.d(NativeDecoder.decode(new byte[]{}, 209), NativeDecoder.decode(new byte[]{}, 152));
                rewardPresenter.endCardReady = true;
            }
        });
    }

    /**
     * A web event naming a different creative selects the matching cached ad, and nothing happens
     * if no cached ad matches. A null event or the same creative falls through to the main ad
     * handler.
     */
    private WebViewEventListener webListener = new WebViewEventListener() {
        @Override
        public void onWebEvent(TemplateParams params) {
            if (params != null &&
                    !AdTemplateHelper.isSameCreative(mAdTemplate, params.creativeId, params.adStyle)) {
                AdCacheItem cacheItem =
                        RewardPresenter.findCacheItem(cacheItems, params.creativeId);
                if (cacheItem != null) {
                    rewardPresenter.selectCacheItem(cacheItem);
                }
            } else {
                rewardPresenter.mainAdHandler.handleMainAd();
            }
        }
    };

    @Override
    public void onAdsLoaded(@Nullable List<AdCacheItem> adCacheItems) {
        LogCenter.d(NativeDecoder.decode(new byte[]{}, 85), NativeDecoder.decode(new byte[]{}, 41) + adCacheItems);
        // A null or empty result leaves currentAdTemplate null, which keeps onPlayProgress and
        // onPlayEndPageShow inert.
        if (adCacheItems != null && adCacheItems.size() != 0) {
            this.currentAdTemplate = adCacheItems.get(0).getAdTemplate();
            this.cacheItems = adCacheItems;
            // The main ad is placed first, followed by the prefetched ads in the order they were
            // received.
            List<AdTemplate> templateList = new ArrayList<>();
            templateList.add(mAdTemplate);
            templateList.addAll(AdCacheItem.toAdTemplates(adCacheItems));
            initEndCardPage(templateList);
        }
    }

    @Override
    public void onAdTemplateAdded(AdTemplate adTemplateList) {
        // Each added template is wrapped as an aggregation cache item and handed to the shared
        // presenter, if there is one.
        AdCacheItem extraAd = new AdCacheItem(adTemplateList, CacheType.AGGREGATION);
        if (rewardPresenter != null) {
            rewardPresenter.addCacheItem(extraAd);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        LogCenter.w(NativeDecoder.decode(new byte[]{}, 33), NativeDecoder.decode(new byte[]{}, 160) + msg);
    }

    @Override
    public void onRequestResult(int n) {
        LogCenter.w(TextCodec.decode(new byte[]{}, 35), TextCodec.decode(new byte[]{}, 255) + n);
    }

    @Override
    public void onPlayEndPageShow() {
        if (currentAdTemplate == null) {
            return;
        }

        // Status 1 forces an unanimated show followed by an immediate hide, status 2 hides with
        // animation, and status 3 has nothing left to do.
        if (pageStatus == 3) {
            return;
        }

        if (pageStatus == 1) {
            showEndCard(false);
            hideEndCard(false);
        } else if (pageStatus == 2) { //onVideoEnd only invoke hide action
            hideEndCard(true);
        }
    }
}
