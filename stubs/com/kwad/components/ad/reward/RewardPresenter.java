// Stand-in for the ad SDK's reward caller context (not in the sources): what the reward page's presenters and JS
// handlers share: the context, the ad template (AdPresenter) and the fraud-check result a web page reports, the
// playable manager and the video player manager.
// handleClick does nothing here: the SDK's click handling (convert, landing page) is not in the sources.
package com.kwad.components.ad.reward;

import android.content.Context;

import com.kwad.components.ad.reward.player.PlayerManager;
import com.kwad.components.core.playable.PlayableManager;
import com.kwad.sdk.mvp.AdPresenter;

public class RewardPresenter extends AdPresenter {
    public Context mContext;
    public int fraudStatus;
    public int fraudCode;
    public PlayableManager playable;
    public PlayerManager playerManager;

    public void handleClick(int clickType, Context context, int itemId, int area) {
    }
}
