/*
 * Static routines that decide how a reward video session ends when playback stops, the user leaves
 * the page, or the user clicks through. dispatchPlayEnd and onRewardPageLeave compare the played
 * duration with the ad's reward time and the template's end card settings. They then confirm the
 * reward, show a confirmation dialog, jump to the end card, or finish the page. handleAdClick
 * tries a deeplink, then a market URL, then launching the app. All per-session state lives on the
 * RewardPresenter passed in; the one static field debounces clicks across every presenter.
 */
package com.kwad.components.ad.reward.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardDialogHost;
import com.kwad.components.ad.reward.RewardPageHelper;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.handler.RewardHandler;
import com.kwad.components.ad.reward.listener.RewardListener;
import com.kwad.components.ad.reward.player.VideoPlayer;
import com.kwad.components.ad.reward.config.RewardDelays;
import com.kwad.components.ad.reward.report.RewardReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.download.intent.IntentLauncher;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.function.ResultConsumer;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.LaunchHelper;
import com.kwad.sdk.utils.Task;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class RewardPlayController {
    /**
     * Shared by every presenter in the process; it holds the elapsedRealtime value of the last
     * accepted click for the 300 ms debounce.
     */
    private static long lastClickTime;

    private static boolean checkAdDisplayable(AdTemplate adTemplate) {
        return AdTemplateHelper.matchesAndOpenPage(adTemplate, RewardDelays.getDelayKey(AdTemplateHelper.getAdInfo(adTemplate)));
    }

    private static boolean isEndCardOnly(AdTemplate adTemplate) {
        return AdTemplateHelper.isEndCardOnlyTemplate(adTemplate);
    }

    private static boolean isLandingPageStyle(AdTemplate adTemplate) {
        return AdInfoHelper.isRewardSkipConfirm(AdTemplateHelper.getAdInfo(adTemplate));
    }

    /**
     * allowFinish is consulted only in the unverified, short-play branch. A session that never
     * started playing takes the close-before-finish path; otherwise the play duration is reported
     * before any branching.
     */
    public static void dispatchPlayEnd(final RewardPresenter rewardPresenter, boolean allowFinish) {
        AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (!rewardPresenter.isPlayed) {
            handleCloseBeforeFinish(rewardPresenter);
            return;
        }
        reportPlayDuration(rewardPresenter);
        // The skip-confirm dialog is offered only while no end card is already showing.
        boolean showSkipDialog = !rewardPresenter.isEndCardShowing() && isLandingPageStyle(rewardPresenter.mAdTemplate);
        // Example: reward time 30000 ms, played 12000 ms gives 12000 < 30000, so this branch runs
        // even for an ordinary template. After 31000 ms on an ordinary template it falls through
        // to the reward branches below.
        if (checkAdDisplayable(adTemplate) || isEndCardOnly(adTemplate) || rewardPresenter.playDuration < AdInfoHelper.getRewardTimeMs(adInfo)) {
            if (showSkipDialog) {
                playWithListener(rewardPresenter, new RewardDialogHost.DialogListener() {
                    @Override
                    public final void onDismiss(boolean result) {
                        super.onDismiss(result);
                        // After the dialog closes, the delay key decides first; then the end card
                        // flag picks between jumping to the end card and finishing play and
                        // opening the page.
                        if (RewardDelays.getDelayKey(adInfo)) {
                            rewardPresenter.finish();
                        } else if (AdInfoHelper.isRewardEndCardEnabled(adInfo)) {
                            RewardPlayController.finishVideoOnUi(rewardPresenter);
                        } else {
                            RewardPlayController.finishPlay(rewardPresenter);
                            RewardPageHelper.showPage(rewardPresenter);
                        }
                    }
                });
            } else if (AdInfoHelper.isRewardEndCardEnabled(adInfo)) {
                skipToEndOnUi(rewardPresenter);
            } else {
                finishPlay(rewardPresenter);
                RewardPageHelper.showPage(rewardPresenter);
            }
        } else if (rewardPresenter.isFinishing) {
            rewardPresenter.finish();
        } else if (!rewardPresenter.rewardVerified && rewardPresenter.playDuration < AdInfoHelper.getRewardTimeMs(adInfo)) {
            if (allowFinish) {
                rewardPresenter.finish();
            }
        } else {
            if (rewardPresenter.rewardVerified) {
                // State 2 marks an already verified reward and state 1 one earned by play time;
                // either way the page callback then receives onRewardVerify.
                rewardPresenter.setState(2);
            } else {
                rewardPresenter.setState(1);
            }
            sendRewardVerify(rewardPresenter);
            if (AdInfoHelper.isRewardEndCardEnabled(adInfo)) {
                skipToEndOnUi(rewardPresenter);
                return;
            }
            finishPlay(rewardPresenter);
            RewardPageHelper.showPage(rewardPresenter);
        }
    }

    public static void finishVideoOnUi(RewardPresenter rewardPresenter) {
        skipToEndOnUi(rewardPresenter);
    }

    public static void dismissEndCard(RewardPresenter rewardPresenter) {
        releaseEndCardHandler(rewardPresenter);
    }

    public static void closeVideoPage(RewardPresenter rewardPresenter) {
        muteVideo(rewardPresenter);
    }

    /**
     * Used when playback never started. A full-screen end card short-circuits to the UI-thread
     * skip, and an ended video just finishes play. Otherwise the page is forced to the end, and a
     * click-through is attempted at the end.
     */
    private static void handleCloseBeforeFinish(RewardPresenter rewardPresenter) {
        if (AdInfoHelper.isFullScreenEndCardEnabled(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate))) {
            skipToEndOnUi(rewardPresenter);
            return;
        }
        if (rewardPresenter.isVideoEnded) {
            finishPlay(rewardPresenter);
            return;
        }
        rewardPresenter.endCardShown = true;
        RewardPresenter.forEach(rewardPresenter.listeners, new ResultConsumer() {
            private void notifyListener(RewardListener rewardListener) {
                rewardListener.skipToEnd();
            }

            @Override
            public final void accept(Object listener) {
                notifyListener((RewardListener) listener);
            }
        });
        // Zero is passed as the skip position because nothing has played on this path.
        rewardPresenter.pageCallback.onVideoSkipToEnd(0L);
        AdLogReporter.reportSkip(rewardPresenter.mAdTemplate, rewardPresenter.mReportExtData);
        VideoPlayer videoPlayer = rewardPresenter.videoPlayer;
        if (videoPlayer != null) {
            // The player is released before handleSkipToEnd and the click attempt, so nothing
            // after this point relies on it playing.
            videoPlayer.release();
        }
        rewardPresenter.handleSkipToEnd();
        handleAdClick(rewardPresenter);
    }

    /**
     * Posted to the UI thread; the order stop, notify with the played duration, release, finish
     * keeps the callback seeing the duration before resources go.
     */
    private static void skipToEndOnUi(final RewardPresenter rewardPresenter) {
        ExceptionUtils.runOnUiThread(new Task() {
            @Override
            public final void doTask() {
                rewardPresenter.stopPlay();
                rewardPresenter.pageCallback.onVideoSkipToEnd(rewardPresenter.playDuration);
                rewardPresenter.release();
                rewardPresenter.finish();
            }
        });
    }

    private static void reportPlayDuration(RewardPresenter rewardPresenter) {
        long videoDuration = rewardPresenter.videoDuration;
        int playedSeconds = 0;
        // Integer division truncates: 15999 ms gives 15 seconds. Zero stays zero, and the result
        // is sent with action type 69.
        int videoSeconds = videoDuration != 0 ? (int) (videoDuration / 1000) : 0;
        long playDuration = rewardPresenter.playDuration;
        if (playDuration != 0) {
            playedSeconds = (int) (playDuration / 1000);
        }
        AdLogReporter.reportActionWithParams(rewardPresenter.mAdTemplate, rewardPresenter.mReportExtData, new AdLogParamsBuilder().setActionType(69).setVideoSeconds(videoSeconds).setPlayedSeconds(playedSeconds));
    }

    /**
     * endCardShown is set before stopping, so onRewardPageLeave later treats the end card as
     * already handled. Listeners are notified either after a 200 ms UI-thread delay or at once,
     * depending on PlayDelayChecker.
     */
    public static void finishPlay(final RewardPresenter rewardPresenter) {
        rewardPresenter.endCardShown = true;
        rewardPresenter.stopPlay();
        if (PlayDelayChecker.shouldDelay(rewardPresenter)) {
            ExceptionUtils.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    RewardPlayController.dismissEndCard(rewardPresenter);
                }
            }, 200L);
        } else {
            releaseEndCardHandler(rewardPresenter);
        }
    }

    /**
     * Tells every registered listener to skip to the end, then moves the player itself to the end
     * if one exists.
     */
    private static void releaseEndCardHandler(RewardPresenter rewardPresenter) {
        RewardPresenter.forEach(rewardPresenter.listeners, new ResultConsumer() {
            private void notifyListener(RewardListener rewardListener) {
                rewardListener.skipToEnd();
            }

            @Override
            public final void accept(Object listener) {
                notifyListener((RewardListener) listener);
            }
        });
        VideoPlayer videoPlayer = rewardPresenter.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.skipToEnd();
        }
    }

    /**
     * Calls the page callback with setMuted(false) before finishing the page.
     */
    public static void closeAndFinish(RewardPresenter rewardPresenter) {
        muteVideo(rewardPresenter);
        rewardPresenter.finish();
    }

    public static void handleAdClick(RewardPresenter rewardPresenter) {
        String tag = StringDecryptor.decryptString(new byte[]{}, 10);
        LogCenter.d(tag, StringDecryptor.decryptString(new byte[]{}, 116));
        // elapsedRealtime is monotonic, so the window is unaffected by wall clock changes.
        // Example: an accepted click at 1000, then 1250, gives 250 < 300, so it is ignored and the
        // stamp stays 1000; a click at 1350 gives 350 and is accepted.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // ignore repeated clicks within 300 ms
        if (elapsedRealtime - lastClickTime < 300) {
            LogCenter.d(tag, StringDecryptor.decryptString(new byte[]{}, 68));
            return;
        }
        // The stamp is updated before the limit and blocking checks, so even an attempt rejected
        // below starts a new 300 ms window.
        lastClickTime = elapsedRealtime;
        AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (!checkRewardLimit(adInfo, tag)) {
            final Context context = rewardPresenter.mContext;
            if (!checkClickBlocked(tag, adTemplate, adInfo)) {
                final AdLogParamsBuilder logParams = new AdLogParamsBuilder().setItemType(182).setClickType(8);
                // openUri returning 1 counts as success; any other value falls through to the
                // market URL.
                boolean openUri = IntentLauncher.openUri(context, AdInfoHelper.getDeeplinkUrl(adInfo)) == 1;
                LogCenter.i(tag, NativeDecoder.decodeString(new byte[]{}, 42) + openUri);
                if (openUri) {
                    RewardReporter.reportClick(adTemplate, NativeDecoder.decodeString(new byte[]{}, 180), StringDecryptor.decryptString(new byte[]{}, 37), logParams, null);
                    RewardHandler.closeRewardPage(context);
                    return;
                }
                String marketUrl = AdInfoHelper.getMarketUrl(adInfo);
                LogCenter.i(tag, NativeDecoder.decodeString(new byte[]{}, 36) + marketUrl);
                // Market URL first, then opening the app directly. Each success logs its own click
                // labels and a status, 1 for market and 0 for app, then closes the reward page.
                // Total failure only logs.
                if (LaunchHelper.tryOpenUrl(context, marketUrl, adTemplate)) {
                    RewardReporter.reportClick(adTemplate, NativeDecoder.decodeString(new byte[]{}, 50), NativeDecoder.decodeString(new byte[]{}, 253), logParams, null);
                    AdLogReporter.reportStatus(adTemplate, 1, 8);
                    RewardHandler.closeRewardPage(context);
                } else if (LaunchHelper.tryOpenApp(context, adTemplate)) {
                    RewardReporter.reportClick(adTemplate, NativeDecoder.decodeString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 60), logParams, null);
                    AdLogReporter.reportStatus(adTemplate, 0, 8);
                    RewardHandler.closeRewardPage(context);
                } else {
                    LogCenter.i(tag, StringDecryptor.decryptString(new byte[]{}, 32));
                }
            }
        }
    }

    /**
     * Called when the user leaves the reward page. A session that never played finishes at once.
     * Displayable or end-card-only templates may first show the end card dialog. Otherwise the
     * reward is confirmed when verified or when the played time reached the reward time.
     */
    public static void onRewardPageLeave(final RewardPresenter rewardPresenter) {
        AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (!rewardPresenter.isPlayed) {
            muteVideo(rewardPresenter);
            rewardPresenter.finish();
        } else if (checkAdDisplayable(adTemplate) || isEndCardOnly(adTemplate)) {
            reportPlayDuration(rewardPresenter);
            // The dialog is shown only for the skip-confirm style and only when no end card is
            // showing or has been shown, for example after finishPlay set endCardShown.
            if (rewardPresenter.isEndCardShowing() || !isLandingPageStyle(rewardPresenter.mAdTemplate) || rewardPresenter.endCardShown) {
                muteVideo(rewardPresenter);
                rewardPresenter.finish();
                return;
            }
            showEndCardAd(rewardPresenter);
        } else {
            long rewardTimeMs = AdInfoHelper.getRewardTimeMs(adInfo);
            // Example: reward time 30000 ms and played 30000 ms meets the threshold, so the reward
            // is confirmed even without prior verification; 29999 ms is not confirmed.
            if (rewardPresenter.rewardVerified || rewardPresenter.playDuration >= rewardTimeMs) {
                sendRewardVerify(rewardPresenter);
            }
            muteVideo(rewardPresenter);
            rewardPresenter.finish();
        }
    }

    /**
     * The dialog pauses the session while shown. Closing it reports code 150; dismissing reports
     * 151 when the result is false, then closes the video page and finishes.
     */
    private static void showEndCardAd(final RewardPresenter rewardPresenter) {
        final AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        RewardPresenter.showDialog(rewardPresenter, RewardDialogHost.createDialog(rewardPresenter, null), new RewardDialogHost.DialogListener() {
            @Override
            public final void onDismiss(boolean result) {
                rewardPresenter.setPaused(false);
                if (!result) {
                    AdLogReporter.reportCode(adTemplate, 151);
                }
                RewardPlayController.closeVideoPage(rewardPresenter);
                rewardPresenter.finish();
            }

            @Override
            public final void onDialogShow() {
                rewardPresenter.setPaused(true);
                AdLogReporter.reportAction(adTemplate, 149, rewardPresenter.mReportExtData);
            }

            @Override
            public final void onDialogClose() {
                rewardPresenter.setPaused(false);
                AdLogReporter.reportCode(adTemplate, 150);
            }
        });
    }

    private static void muteVideo(RewardPresenter rewardPresenter) {
        rewardPresenter.pageCallback.setMuted(false);
    }

    private static void sendRewardVerify(RewardPresenter rewardPresenter) {
        rewardPresenter.pageCallback.onRewardVerify();
    }

    /**
     * Returns true, meaning stop, at the first matching rule in order: playable ad, non-download
     * operation, matching delay page, then RewardPresenter.isBlocked. Each blocking rule logs its
     * own message.
     */
    private static boolean checkClickBlocked(String tag, AdTemplate adTemplate, AdInfo adInfo) {
        if (AdInfoHelper.isPlayable(adInfo)) {
            LogCenter.i(tag, StringDecryptor.decryptString(new byte[]{}, 49));
            return true;
        } else if (!AdInfoHelper.isAdOperationDownload(adInfo)) {
            LogCenter.i(tag, NativeDecoder.decodeString(new byte[]{}, 88));
            return true;
        } else if (AdTemplateHelper.matchesAndOpenPage(adTemplate, RewardDelays.getDelayKey(adInfo))) {
            LogCenter.i(tag, StringDecryptor.decryptString(new byte[]{}, 215));
            return true;
        } else if (!RewardPresenter.isBlocked(adInfo)) {
            return false;
        } else {
            LogCenter.i(tag, NativeDecoder.decodeString(new byte[]{}, 253));
            return true;
        }
    }

    /**
     * Returns true to stop the click when the feature is off, the ad has no market URL, or the
     * limit is zero or below. Example: limit 3 and count 2 proceed, while count 3 stops.
     */
    private static boolean checkRewardLimit(AdInfo adInfo, String tag) {
        if (!RewardDelays.isEnabled()) {
            LogCenter.e(tag, NativeDecoder.decodeString(new byte[]{}, 79));
            return true;
        } else if (TextUtils.isEmpty(AdInfoHelper.getMarketUrl(adInfo))) {
            return true;
        } else {
            int limit = RewardDelays.getLimit();
            LogCenter.d(tag, StringDecryptor.decryptString(new byte[]{}, 188) + limit);
            if (limit <= 0) {
                return true;
            }
            return RewardHandler.getCount() >= limit;
        }
    }

    /**
     * Shows the skip confirmation dialog and passes its dismissal on to dialogListener, after
     * restoring the paused flag and reporting code 151 for a false result.
     */
    private static void playWithListener(final RewardPresenter rewardPresenter, @NonNull final RewardDialogHost.DialogListener dialogListener) {
        final AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        final JSONObject reportExtData = rewardPresenter.mReportExtData;
        String defaultTitle = NativeDecoder.decodeString(new byte[]{}, 149);
        // Example: a threshold of 30 against a getVideoDurationSeconds of 45 gives a title naming
        // the threshold; with 20, or a threshold of 0, the default title is used.
        long rewardThreshold = AdInfoHelper.getRewardTime(adInfo);
        // the title names the threshold only when the video is longer than it
        final RewardDialogHost.DialogConfig dialogConfig = RewardDialogHost.createDialog(rewardPresenter,
                rewardThreshold > 0 && AdInfoHelper.getVideoDurationSeconds(adInfo) > rewardThreshold
                        ? StringDecryptor.decryptString(new byte[]{}, 227) + rewardThreshold + StringDecryptor.decryptString(new byte[]{}, 161)
                        : defaultTitle);
        RewardPresenter.showDialog(rewardPresenter, dialogConfig, new RewardDialogHost.DialogListener() {
            @Override
            public final void onDialogShow() {
                // The player and the presenter's paused flag are both paused while the dialog is
                // visible. Style 0 uses the dialog-show report and every other style action 149.
                VideoPlayer videoPlayer = rewardPresenter.videoPlayer;
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
                rewardPresenter.setPaused(true);
                if (dialogConfig.getStyle() == 0) {
                    AdLogReporter.reportDialogShow(adTemplate, reportExtData);
                    return;
                }
                AdLogReporter.reportAction(adTemplate, 149, reportExtData);
            }

            @Override
            public final void onDismiss(boolean result) {
                rewardPresenter.setPaused(false);
                if (!result) {
                    AdLogReporter.reportCode(adTemplate, 151);
                }
                RewardDialogHost.DialogListener listener = dialogListener;
                if (listener != null) {
                    listener.onDismiss(result);
                }
            }

            @Override
            public final void onMainButtonClick() {
                super.onMainButtonClick();
                AdLogReporter.reportCode(adTemplate, 150);
                // The main button always goes through handleDialogAction with item type 156 and
                // click type 1, after reporting code 150.
                rewardPresenter.handleDialogAction(1, rewardPresenter.mContext, 156, 1);
            }

            @Override
            public final void onDialogCancel() {
                super.onDialogCancel();
                rewardPresenter.setPaused(false);
            }

            @Override
            public final void onDialogClose() {
                rewardPresenter.setPaused(false);
                VideoPlayer videoPlayer = rewardPresenter.videoPlayer;
                if (videoPlayer != null) {
                    videoPlayer.resume();
                }
                int style = dialogConfig.getStyle();
                // Styles 1, 2, 5 and 8 report code 150 on close and the rest report a dialog
                // close; in every style the player resumes first.
                if (style != 1 && dialogConfig.getStyle() != 2 && dialogConfig.getStyle() != 5 && dialogConfig.getStyle() != 8) {
                    AdLogReporter.reportDialogClose(adTemplate, reportExtData);
                    return;
                }
                AdLogReporter.reportCode(adTemplate, 150);
            }

            @Override
            public final void onAreaClick(int itemType, int clickType) {
                super.onAreaClick(itemType, clickType);
                // Area clicks pass the item and click types straight through, unlike the main
                // button's fixed values.
                rewardPresenter.handleDialogAction(1, rewardPresenter.mContext, itemType, clickType);
            }
        });
    }
}
