// Stand-in for the ad SDK's reward caller context (not in the sources): what the reward page's presenters and JS
// handlers share: the context, the ad template (AdPresenter), the fraud-check result a web page reports, the playable
// manager, the video player manager, the play timer, the screen orientation, the root frame, the download helper,
// the report extras, whether the video ended, the click listener, whether the reward tip shows and whether a TK card
// renders.
// handleClick, handleAdClick and continueWithSceneId do nothing here: the SDK's click handling (convert, landing
// page) and scene flow are not in the sources.
package com.kwad.components.ad.reward;

import android.content.Context;

import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;

import com.kwad.components.ad.reward.play.PlayTimer;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.view.AdBaseFrameLayout;

import org.json.JSONObject;
import com.kwad.components.ad.reward.player.PlayerManager;
import com.kwad.components.core.playable.PlayableManager;
import com.kwad.sdk.mvp.AdPresenter;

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
    public boolean showRewardTip;
    public boolean tkRendering;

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
}
