/*
 * Counts down the seconds left in an interstitial ad's end-card phase. When the count reaches
 * zero, it opens the ad's page and closes the dialog. At bind time the start value is the
 * calculated duration, capped by the configured auto-close time when that time is positive, and
 * the value is shown at once. Video material drives the count from playback progress through this
 * listener. Other material uses a Ticker that shows the value, decrements it and reposts itself
 * every tickIntervalMs. Page visibility pauses and resumes the Ticker, and unbind detaches the
 * listener and cancels and unposts the Ticker.
 */
package com.kwad.components.ad.interstitial.page;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.config.DurationCalculator;
import com.kwad.components.core.video.listener.VideoPlayStateListener;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ExceptionUtils;

import app.common.text.StringDecryptor;

/**
 * Countdown for the end-card phase of an interstitial ad.
 *
 * <p>One of two timing strategies is selected at bind time:</p>
 * <ul>
 *   <li><b>Video</b> — driven by {@link VideoPlayStateListener#onVideoPlayProgress(long)}.</li>
 *   <li><b>Non-video</b> — a {@link Ticker} rescheduled every second via {@link ExceptionUtils}.</li>
 * </ul>
 *
 * @see DurationCalculator
 */
public final class CountdownPresenter extends BaseCardPresenter implements VideoPlayStateListener {

    /** Countdown tick interval in milliseconds. */
    private static long tickIntervalMs = 1000L;

    /** Remaining seconds until the ad should auto-dismiss / launch. */
    private int remainingSeconds;

    /**
     * Null for video material and after unbind, so every visibility and unbind path checks it
     * before use.
     */
    @Nullable
    private Ticker ticker;

    private InterstitialPresenter presenter;
    private AdTemplate mAdTemplate;

    @Override
    public final void onBind() {
        super.onBind();
        String itag = StringDecryptor.decryptString(new byte[]{}, 73);
        String msg = this + NativeDecoder.decodeString(new byte[]{}, 239);
        com.kwad.sdk.core.log.LogCenter.debug(itag, msg);
        presenter = (InterstitialPresenter) getCallerContext();
        mAdTemplate = presenter.mAdTemplate;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);

        // A positive auto-close time only caps the calculated duration: calculated 15 with
        // autoCloseTime 5 starts at 5, while autoCloseTime 0 starts at 15.
        long duration = adInfo.adInsertScreenInfo.autoCloseTime;

        if (duration > 0) {
            long videoDuration = DurationCalculator.calculate(adInfo);
            remainingSeconds = (int) Math.min(videoDuration, duration);
        } else {
            remainingSeconds = DurationCalculator.calculate(adInfo);
        }

        // Shows the starting value immediately, because neither the ticker nor video progress
        // updates the view before their first callback.
        if (presenter.containerView != null) {
            presenter.containerView.updateCountDown(true, remainingSeconds);
        }

        if (AdInfoHelper.isVideoMaterial(adInfo)) {
            // Clearing the ticker makes onPageVisible, onPageInvisible and onUnbind skip timer
            // handling in video mode.
            ticker = null;
            presenter.addVideoListener(this);
        } else {
            ticker = new Ticker();
            // The first run shows remainingSeconds again and only then decrements: with 5, the
            // value 5 appears at bind time and again at 1 s, then 4 at 2 s, and so on until 0 at 6
            // s, which triggers the launch.
            ExceptionUtils.postDelayed(ticker, null, tickIntervalMs);
        }
    }

    @Override
    public final void onVideoPlayProgress(long positionMs) {
        // Integer division truncates: positionMs 2500 gives elapsed 2, so a start of 5 shows 3.
        int elapsed = (int) (positionMs / 1000);
        int remaining = remainingSeconds - elapsed;
        updateCountdown(remaining);
    }

    @Override
    public final void onVideoPrepared() {
    }

    @Override
    public final void onVideoPlayCompleted() {
        // The page is launched and the card dismissed only while the container is still attached.
        if (!presenter.isContainerDetached()) {
            presenter.launchPage(getContext(), mAdTemplate);
            dismissCard();
        }
    }

    @Override
    public final void onVideoPlayStart() {
    }

    @Override
    public final void onPageVisible() {
        super.onPageVisible();
        // A paused ticker keeps reposting itself but skips the decrement, so hidden time does not
        // count down.
        if (ticker != null) {
            ticker.setPaused(false);
        }
    }

    @Override
    public final void onPageInvisible() {
        super.onPageInvisible();
        if (ticker != null) {
            ticker.setPaused(true);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        com.kwad.sdk.core.log.LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 171),
                this + StringDecryptor.decryptString(new byte[]{}, 31));
        // Runs for both modes; in non-video mode the listener was never added.
        presenter.removeVideoListener(this);
        if (ticker != null) {
            // The canceled flag stops a run that is already queued, and removeCallbacks drops the
            // pending post, so the loop cannot resume.
            ticker.cancel(true);
            ExceptionUtils.removeCallbacks(ticker);
            ticker = null;
        }
    }

    /**
     * Applies the current countdown value to the UI and, when it hits zero,
     * launches the actual ad target.
     */
    private void updateCountdown(int value) {
        // Without a container, nothing happens, not even the zero-time launch.
        if (presenter.containerView == null) {
            return;
        }
        // Only exactly zero launches; any other value, including a negative one, is only
        // displayed.
        if (value == 0) {
            if (!presenter.isContainerDetached()) {
                presenter.launchPage(getContext(), mAdTemplate);
                dismissCard();
                // The play state is reported on this countdown path but not in
                // onVideoPlayCompleted.
                presenter.reportPlayState(true, -1, presenter.videoPlayer);
            }
        } else {
            presenter.containerView.updateCountDown(true, value);
        }
    }

    /**
     * Releases video resources and dismisses the interstitial dialog.
     *
     * <p>Called when the countdown expires or the video completes.</p>
     */
    private void dismissCard() {
        // Releases the player before the dialog is dismissed and the close is announced.
        com.kwad.sdk.core.video.videoview.VideoPlayerView videoPlayer = presenter.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        presenter.interstitialDialog.dismiss();
        presenter.notifyAdClosed();
    }

    /**
     * A {@link Runnable} that ticks one second at a time and then
     * re-schedules itself via {@link ExceptionUtils}.
     *
     * <p>The ticker supports two states:</p>
     * <ul>
     *   <li>{@link #paused} — (the ticker skips work and reschedules)</li>
     *   <li>{@link #canceled} — the ticker exits without rescheduling.</li>
     * </ul>
     */
    public final class Ticker implements Runnable {

        /**
         * Integer.MIN_VALUE marks "not loaded yet"; the first unpaused run copies
         * remainingSeconds, so later changes to that field are not seen.
         */
        private int remainingTicks = Integer.MIN_VALUE;
        private boolean paused = false;
        private boolean canceled = false;

        public final void cancel(boolean mayInterruptIfRunning) {
            canceled = true;
        }

        @Override
        public final void run() {
            if (canceled) {
                return;
            }
            if (paused) {
                ExceptionUtils.postDelayed(this, null, getTickInterval());
                return;
            }
            if (remainingTicks == Integer.MIN_VALUE) {
                remainingTicks = getRemainingSeconds(CountdownPresenter.this);
            }
            // After 0 is shown, the count drops to -1, and the next run returns without reposting,
            // which ends the loop.
            if (remainingTicks < 0) {
                return;
            }
            com.kwad.sdk.core.log.LogCenter.debug(
                    StringDecryptor.decryptString(new byte[]{}, 35),
                    CountdownPresenter.this.toString()
                            + NativeDecoder.decodeString(new byte[]{}, 170)
                            + toString()
                            + StringDecryptor.decryptString(new byte[]{}, 99)
                            + remainingTicks);
            CountdownPresenter.setCountdown(CountdownPresenter.this, remainingTicks);
            remainingTicks--;
            ExceptionUtils.postDelayed(this, null, getTickInterval());
        }

        /**
         * Set from onPageVisible and onPageInvisible; it takes effect on the next run.
         */
        public final void setPaused(boolean paused) {
            this.paused = paused;
        }
    }

    /**
     * Static accessors let the inner Ticker reach the outer instance's count, update path and
     * interval.
     */
    private static int getRemainingSeconds(CountdownPresenter presenter) {
        return presenter.remainingSeconds;
    }

    private static void setCountdown(CountdownPresenter presenter, int value) {
        presenter.updateCountdown(value);
    }

    private static long getTickInterval() {
        return tickIntervalMs;
    }
}
