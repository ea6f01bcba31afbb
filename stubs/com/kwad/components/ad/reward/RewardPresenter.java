// Stand-in for the ad SDK's reward caller context (not in the sources): what the reward page's presenters and JS
// handlers share: the context, the ad template (AdPresenter), the fraud-check result a web page reports, the playable
// manager, the video player manager, the play timer, the screen orientation, the root frame, the download helper,
// the report extras, whether the video ended, the click listener, the action bar, the page's play-state, play-end-page
// and TK-state listeners, the playable controller and its source, the video player holder, the monitor record,
// whether the reward tip shows, whether a TK card renders and whether the weak (tips) card shows. handleClick,
// handleAdClick and continueWithSceneId do nothing here: the SDK's click handling (convert, landing page) and scene
// flow are not in the sources. The play flags and durations, the page callback, the video player and the reward
// listeners are plain fields; finish, stopPlay, release, handleSkipToEnd and showDialog do nothing (the SDK's page
// and dialog are not in the sources), and isBlocked knows no blocking rule.
package com.kwad.components.ad.reward;

import android.content.Context;

import com.kwad.components.ad.reward.listener.ActionBarModel;
import com.kwad.components.ad.reward.listener.Prioritized;
import com.kwad.components.ad.reward.listener.RewardListener;
import com.kwad.components.ad.reward.monitor.RewardMonitorCard;
import com.kwad.components.ad.reward.play.PlayTimer;
import com.kwad.components.ad.reward.player.PlayerHolder;
import com.kwad.components.ad.reward.player.PlayerManager;
import com.kwad.components.ad.reward.player.VideoPlayer;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableManager;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.tachikoma.listener.TkStateListener;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.function.ResultConsumer;
import com.kwad.sdk.mvp.AdPresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RewardPresenter extends AdPresenter {
    public Context mContext;
    public int fraudStatus;
    public int fraudCode;
    public PlayableManager playable;
    public PlayerManager playerManager;
    public PlayTimer playTimer;
    public int mScreenOrientation;
    public AdBaseFrameLayout mRootContainer;
    public ApkDownloadHelper mApkDownloadHelper;
    public JSONObject mReportExtData;
    public boolean playEnded;
    public AdClickHandler adClickHandler;
    public RewardActionBarControl actionBarControl;
    public ActionBarModel actionBarModel;
    public TkStateListener tkStateListener;
    public PlayableController playableController;
    public PlayerHolder playerHolder = new PlayerHolder();
    public RewardMonitorCard monitorCard;
    public PlayableSource playableSource;
    public boolean playableActive;
    public final List<PlayStateListener> playStateListeners = new ArrayList<>();
    public final List<Prioritized> playEndPageListeners = new ArrayList<>();
    public boolean showRewardTip;
    public boolean tkRendering;
    public boolean weakCard;
    public boolean isPlayed;
    public boolean isFinishing;
    public boolean isVideoEnded;
    public boolean rewardVerified;
    public boolean endCardShown;
    public boolean endCardShowing;
    public boolean paused;
    public int state;
    public long playDuration;
    public long videoDuration;
    public long showCloseDelay;
    public boolean rewardLocked;
    public AdResultData mAdResultData;
    public Renderer renderer;
    public PageCallback pageCallback;
    public VideoPlayer videoPlayer;
    public final List<RewardListener> listeners = new ArrayList<>();

    public void handleClick(int clickType, Context context, int itemId, int area) {
    }

    public void handleAdClick(int clickType, Context context, int itemId, int area, long duration, boolean auto,
            AdLogParamsBuilder params) {
    }

    public void continueWithSceneId(String sceneId) {
    }

    public void handleDialogAction(int clickType, Context context, int itemId, int area) {
        handleClick(clickType, context, itemId, area);
    }

    public boolean isRewardLocked() {
        return rewardLocked;
    }

    public boolean isEndCardShowing() {
        return endCardShowing;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void stopPlay() {
    }

    public void release() {
    }

    public void finish() {
    }

    public void handleSkipToEnd() {
    }

    /** Hands each listener of the list to the consumer. */
    public static void forEach(List<?> listeners, ResultConsumer consumer) {
        for (Object listener : new ArrayList<>(listeners)) {
            consumer.accept(listener);
        }
    }

    public static void showDialog(RewardPresenter rewardPresenter, RewardDialogHost.DialogConfig config,
            RewardDialogHost.DialogListener listener) {
    }

    public static boolean isBlocked(AdInfo adInfo) {
        return false;
    }

    /** Redraws the reward page's TK card. */
    public interface Renderer {
        void refresh();
    }

    /** Told of the reward page's video events: skipped to its end, reward verified, page muted. */
    public interface PageCallback {
        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void setMuted(boolean muted);
    }

    /** Told when the reward page's ad is clicked. */
    public interface AdClickHandler {
        void onAdClick();
    }

    public void addPlayStateListener(PlayStateListener listener) {
        playStateListeners.add(listener);
    }

    public void removePlayStateListener(PlayStateListener listener) {
        playStateListeners.remove(listener);
    }

    public void addPlayEndPageListener(Prioritized listener) {
        playEndPageListeners.add(listener);
    }

    public void removePlayEndPageListener(Prioritized listener) {
        playEndPageListeners.remove(listener);
    }

    public void setSource(PlayableSource source) {
        playableSource = source;
    }

    public PlayableSource getPlayableSource() {
        return playableSource;
    }

    public void setPlayableActive(boolean active) {
        playableActive = active;
    }

    public void setTkStateListener(TkStateListener listener) {
        tkStateListener = listener;
    }

    public void setWeakCard(boolean weakCard) {
        this.weakCard = weakCard;
    }

    /** Told as the reward page is about to show, shows, is about to hide and hides. */
    public interface PlayStateListener {
        void onPreShow();

        void onShow();

        void onPreHide();

        void onHide();
    }

    // Callbacks of the aggregation-ad prefetch (RewardAdRequestPresenter hands them its answers).
    private final List<com.kwad.components.core.prefetch.AdPrefetcher.Callback2> prefetchCallbacks = new ArrayList<>();

    public List<com.kwad.components.core.prefetch.AdPrefetcher.Callback2> getListeners() {
        return prefetchCallbacks;
    }

    public void addPrefetchCallback(com.kwad.components.core.prefetch.AdPrefetcher.Callback2 callback) {
        prefetchCallbacks.add(callback);
    }

    public void removePrefetchCallback(com.kwad.components.core.prefetch.AdPrefetcher.Callback2 callback) {
        prefetchCallbacks.remove(callback);
    }

    // The aggregation end card: its controller, whether its page loaded, its ads and the one picked on it.
    public EndCardController endCardController;
    public boolean endCardReady;
    public MainAdHandler mainAdHandler;
    public final List<com.kwad.components.core.prefetch.AdCacheItem> cacheItems = new ArrayList<>();
    public com.kwad.components.core.prefetch.AdCacheItem selectedCacheItem;

    public void addCacheItem(com.kwad.components.core.prefetch.AdCacheItem item) {
        cacheItems.add(item);
    }

    public void selectCacheItem(com.kwad.components.core.prefetch.AdCacheItem item) {
        selectedCacheItem = item;
    }

    /** The item whose ad has this creative id, or null. */
    public static com.kwad.components.core.prefetch.AdCacheItem findCacheItem(
            List<com.kwad.components.core.prefetch.AdCacheItem> items, long creativeId) {
        if (items != null) {
            for (com.kwad.components.core.prefetch.AdCacheItem item : items) {
                if (item != null && com.kwad.sdk.core.response.info.AdTemplateHelper.getAdId(item.getAdTemplate()) == creativeId) {
                    return item;
                }
            }
        }
        return null;
    }

    // The TK card: whether it shows, the status it is sent, its play events and the dialogs to dismiss on a skip.
    public boolean showTkCard;
    public boolean statusEnabled;
    /** The page's ad info, when it enters, and the play config it is shown with (for the monitor reports). */
    public AdInfo adInfo;
    public long mPageEnterTime;
    public com.kwad.sdk.api.KsVideoPlayConfig playParam;
    public com.kwad.components.ad.reward.listener.PlayEventHandler playEventHandler;
    public final List<com.kwad.components.ad.reward.tk.DialogDismisser> dialogDismissers = new ArrayList<>();

    /** Whether the text is there (not null, not empty). */
    public static boolean isAvailable(String text) {
        return text != null && !text.isEmpty();
    }

    // The reward task card: the reward callback, whether the user interacted or converted, the page's visibility
    // listeners and who may stop the play card from resuming.
    public com.kwad.components.ad.reward.callback.RewardCallback mRewardCallback;
    public boolean mInteractSuccess;
    public boolean mConverted;
    public final List<com.kwad.components.core.page.listener.PageVisibleListener> mPageVisibleListeners = new ArrayList<>();
    public final List<PlayCardResumeInterceptor> playCardResumeInterceptors = new ArrayList<>();

    public void addPlayCardResumeInterceptor(PlayCardResumeInterceptor interceptor) {
        playCardResumeInterceptors.add(interceptor);
    }

    public void removePlayCardResumeInterceptor(PlayCardResumeInterceptor interceptor) {
        playCardResumeInterceptors.remove(interceptor);
    }

    /** The reward is verified. */
    public void handleRewardVerify() {
        rewardVerified = true;
    }

    /** The page's activity, if its context is one. */
    public android.app.Activity getActivity() {
        return mContext instanceof android.app.Activity ? (android.app.Activity) mContext : null;
    }

    /** How long the video plays: its duration (the SDK's rule for the ad info is not in the sources). */
    public static long calculatePlayDuration(long duration, AdInfo adInfo) {
        return duration;
    }

    /** Asked whether the play card may not resume. */
    public interface PlayCardResumeInterceptor {
        boolean interceptPlayCardResume();
    }

    /** Handles the page's own (main) ad when the end card picks it. */
    public interface MainAdHandler {
        void handleMainAd();
    }
}
