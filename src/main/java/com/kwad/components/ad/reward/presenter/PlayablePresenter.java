/*
 * Links a reward ad's playable web content to the video player through the shared reward state. On
 * bind it takes the controller from the reward presenter, initialises and prepares it, reports the
 * load, and attaches a JS result listener and a page listener that report errors or load duration
 * measured from the controller's load time. It also registers a listener with the RewardManager
 * singleton so that a play request switches from video to playable, and a resume request switches
 * back. onBind must run before the other methods, since it sets the controller field that they all
 * check or use.
 */
package com.kwad.components.ad.reward.presenter;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.listener.PlayableInvokeCallback;
import com.kwad.components.ad.reward.listener.PlayableListener;
import com.kwad.components.ad.reward.listener.PlayableListenerAdapter;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.monitor.RewardMonitorCard;
import com.kwad.components.core.page.DownloadLandPageActivity;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.JsHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.mvp.AdPresenter;

import app.common.text.StringDecryptor;

public final class PlayablePresenter extends RewardBasePresenter {
    /**
     * Copied from the reward presenter in onBind and null when that presenter has none;
     * playSource, pausePlayable and onUnbind then do nothing.
     */
    private PlayableController playableController;
    /**
     * Last source handed to onPlay, kept so that playSource(null) can replay it.
     */
    private PlayableSource playableSource;
    /**
     * Registered with RewardManager at the end of onBind and removed in onUnbind, so it only
     * receives calls while bound.
     */
    private final PlayableListener playableListener = new PlayableListenerAdapter() {

        @Override
        public final void onPlay(PlayableSource playableSource, @Nullable PlayableInvokeCallback invokeCallback) {
            PlayablePresenter.this.playableSource = playableSource;
            // Only a prepared controller may play; otherwise the request drops to the failure
            // paths below.
            final boolean prepared = PlayablePresenter.this.playableController != null && PlayablePresenter.this.playableController.isPrepared();
            if (prepared) {
                PlayablePresenter.this.playableController.play(playableSource);
                // The reward presenter is told which source is showing and that the playable is
                // active before the video is paused, so only one of the two runs.
                if (PlayablePresenter.this.rewardPresenter != null) {
                    PlayablePresenter.this.rewardPresenter.setSource(playableSource);
                    PlayablePresenter.this.rewardPresenter.setPlayableActive(true);
                    if (PlayablePresenter.this.rewardPresenter.playerHolder.hasVideoPlayer()) {
                        PlayablePresenter.this.rewardPresenter.playerHolder.getVideoPlayer().pause();
                    }
                }
                // Passes the source on to RewardManager, then returns so none of the failure
                // handling runs.
                RewardManager.getInstance().notifyPlayableSource(playableSource);
                return;
            }
            // Not prepared: the controller is paused rather than left to play.
            if (PlayablePresenter.this.playableController != null) {
                PlayablePresenter.this.playableController.pause();
            }
            // With a callback, the caller is told of the failure and no landing page is opened.
            if (invokeCallback != null) {
                invokeCallback.onError();
                LogCenter.debug(StringDecryptor.decryptString(new byte[0], 42),
                        NativeDecoder.decodeString(new byte[0], 12));
                return;
            }
            // Without a callback, an ad whose operation is a download opens the download landing
            // page instead.
            if (AdInfoHelper.isAdOperationDownload(AdTemplateHelper.getAdInfo(((AdPresenter) PlayablePresenter.this.rewardPresenter).mAdTemplate))) {
                DownloadLandPageActivity.launch(PlayablePresenter.this.getActivity(), ((AdPresenter) PlayablePresenter.this.rewardPresenter).mAdTemplate, true);
            }
        }

        @Override
        public final void onResume() {
            // Reverse of onPlay: the playable is paused, the active source cleared and the video
            // resumed.
            PlayablePresenter.this.playableController.pause();
            if (PlayablePresenter.this.rewardPresenter != null) {
                PlayablePresenter.this.rewardPresenter.setSource(null);
                if (PlayablePresenter.this.rewardPresenter.playerHolder.hasVideoPlayer()) {
                    PlayablePresenter.this.rewardPresenter.playerHolder.getVideoPlayer().resume();
                }
            }
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        this.playableController = this.rewardPresenter.playableController;
        if (this.playableController == null) {
            // Without a controller no listeners are attached and the RewardManager listener is
            // never registered.
            return;
        }
        this.playableController.init(this.rewardPresenter.mAdTemplate, this.rewardPresenter.mRootContainer, this.rewardPresenter.mApkDownloadHelper);
        RewardMonitorCard.reportPlayableStatus(this.rewardPresenter.monitorCard, NativeDecoder.decodeString(new byte[0], 84));
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(((AdPresenter) this.rewardPresenter).mAdTemplate);
        final RewardPresenter rewardPresenter = this.rewardPresenter;
        RewardMonitorCard.reportPlayableLoad(rewardPresenter.mAdTemplate, rewardPresenter.monitorCard, NativeDecoder.decodeString(new byte[0], 141), AdInfoHelper.getPlayableUrl(adInfo));
        // prepare is what makes isPrepared true later, which onPlay checks before playing.
        this.playableController.prepare();
        this.playableController.addJsListener(new JsHandler.Callback() {
            @Override
            public final void onResult(final JsHandler.Result result) {
                // Only failed JS results are reported; successful ones are ignored.
                if (!result.isSuccess()) {
                    final AdInfo adInfo = AdTemplateHelper.getAdInfo(((AdPresenter) PlayablePresenter.this.rewardPresenter).mAdTemplate);
                    final long loadTime = PlayablePresenter.this.rewardPresenter.playableController.getLoadTime();
                    // A load time of -1 skips the report, as no start time exists to subtract.
                    // Otherwise, with a load time of 1000 and a current time of 1500, the duration
                    // sent is 500 ms.
                    if (loadTime == -1L) {
                        return;
                    }
                    final RewardPresenter rewardPresenter = PlayablePresenter.this.rewardPresenter;
                    final String decodeString = NativeDecoder.decodeString(new byte[0], 123);
                    final String playableUrl = AdInfoHelper.getPlayableUrl(adInfo);
                    // The final argument 3 tags this as a JS failure, against 2 for HTTP errors
                    // below.
                    RewardMonitorCard.reportPlayableError(rewardPresenter.mAdTemplate, rewardPresenter.monitorCard, decodeString, playableUrl, System.currentTimeMillis() - loadTime, 3);
                }
            }
        });
        this.playableController.addPageListener(new KsAdWebView.PageListener() {
            @Override
            public final void onPageStart() {
            }

            @Override
            public final void onPageFinished() {
                final AdInfo adInfo = AdTemplateHelper.getAdInfo(((AdPresenter) PlayablePresenter.this.rewardPresenter).mAdTemplate);
                // The same -1 check as the JS listener guards the loaded-duration report.
                final long loadTime = PlayablePresenter.this.rewardPresenter.playableController.getLoadTime();
                if (loadTime == -1L) {
                    return;
                }
                RewardMonitorCard.reportPlayableLoaded(PlayablePresenter.this.rewardPresenter.monitorCard, StringDecryptor.decryptString(new byte[0], 235), AdInfoHelper.getPlayableUrl(adInfo), System.currentTimeMillis() - loadTime);
            }

            @Override
            public final void onReceivedHttpError(final int errorCode, final String description, final String failingUrl) {
                final RewardPresenter rewardPresenter = PlayablePresenter.this.rewardPresenter;
                final String decodeString = NativeDecoder.decodeString(new byte[0], 38);
                final String playableUrl = AdInfoHelper.getPlayableUrl(AdTemplateHelper.getAdInfo(((AdPresenter) PlayablePresenter.this.rewardPresenter).mAdTemplate));
                // HTTP errors are reported with type 2 and the time since the controller's load
                // time.
                RewardMonitorCard.reportPlayableError(rewardPresenter.mAdTemplate, rewardPresenter.monitorCard, decodeString, playableUrl, System.currentTimeMillis() - PlayablePresenter.this.rewardPresenter.playableController.getLoadTime(), 2);
            }
        });
        RewardManager.getInstance().addListener(this.playableListener);
    }

    /**
     * A non-null argument is played directly; null replays the source remembered from the last
     * onPlay.
     */
    public final void playSource(@Nullable final PlayableSource playableSource) {
        if (this.playableController != null) {
            if (playableSource != null) {
                this.playableController.play(playableSource);
                return;
            }
            this.playableController.play(this.playableSource);
        }
    }

    /**
     * Safe to call before onBind or when no controller exists, as it then does nothing.
     */
    public final void pausePlayable() {
        if (this.playableController != null) {
            this.playableController.pause();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // View.INVISIBLE
        ((KsAdWebView) this.findViewById(R.id.ksad_playable_webview)).setVisibility(4);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Matches onBind: with no controller, nothing was registered, so there is nothing to undo.
        if (this.playableController == null) {
            return;
        }
        this.playableController.release();
        this.playableController.pause();
        // Unregistering stops RewardManager from calling onPlay or onResume on a presenter that
        // has been unbound.
        RewardManager.getInstance().removeListener(this.playableListener);
    }
}
