// Stand-in for the ad SDK's reward caller context (not in the sources): what the reward page's presenters and JS
// handlers share: the context, the ad template (AdPresenter), the fraud-check result a web page reports, the playable
// manager, the video player manager, the play timer, the screen orientation, the root frame, the download helper,
// the report extras, whether the video ended, the click listener, the action bar, the page's play-state, play-end-page
// and TK-state listeners, the playable controller and its source, the video player holder, the monitor record,
// whether the reward tip shows, whether a TK card renders and whether the weak (tips) card shows. handleClick,
// handleAdClick and continueWithSceneId do nothing here: the SDK's click handling (convert, landing page) and scene
// flow are not in the sources.
package com.kwad.components.ad.reward;

import android.content.Context;

import com.kwad.components.ad.reward.listener.ActionBarModel;
import com.kwad.components.ad.reward.listener.Prioritized;
import com.kwad.components.ad.reward.monitor.RewardMonitorCard;
import com.kwad.components.ad.reward.play.PlayTimer;
import com.kwad.components.ad.reward.player.PlayerHolder;
import com.kwad.components.ad.reward.player.PlayerManager;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableManager;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.tachikoma.listener.TkStateListener;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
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

    public void handleClick(int clickType, Context context, int itemId, int area) {
    }

    public void handleAdClick(int clickType, Context context, int itemId, int area, long duration, boolean auto,
            AdLogParamsBuilder params) {
    }

    public void continueWithSceneId(String sceneId) {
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
}
