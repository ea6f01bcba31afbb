// Stand-in for the ad SDK's TK (Tachikoma) container presenter base (not in the sources): a reward presenter that
// names the container, scene and template of a TK card and hears when rendering fails. The TK engine is not in the
// sources, so nothing renders here.
package com.kwad.components.ad.reward.presenter.tkcontainer;

import android.view.View;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.components.ad.reward.interaction.RewardStateManager;
import com.kwad.components.ad.reward.presenter.RewardBasePresenter;
import com.kwad.components.ad.reward.tk.loader.TkLoadController;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;

public abstract class TkContainerPresenter extends RewardBasePresenter {
    protected RewardPresenter callerContext;
    /** The TK card's loader; the TK engine is not in the sources, so none is made. */
    protected TkLoadController tkLoadController;

    @Override
    public void onBind() {
        super.onBind();
        callerContext = rewardPresenter;
    }

    public void registerJsHandlers(ComponentHost provider, JsWebContext jsWebContext) {
    }

    public void onWebClose(WebCloseStatus status) {
    }

    /** The card picked an ad template. */
    public void onTemplateSelected(TemplateParams params) {
    }

    /** The card skipped the video to its end. */
    public void onSkipToEnd(TkSkipInfo skipInfo) {
    }

    /** The reward page shows (again). */
    public void onShow() {
    }

    /** The page's ad template changed. */
    public void onTemplateUpdate(AdTemplate template) {
    }

    /** Whether this presenter's card is the reward card. */
    public boolean isRewardCardEnabled() {
        return false;
    }

    /** Fills in the size the card is laid out in. */
    public void onConfigureSize(JsAdHandler.SizeInfo size) {
    }

    /** A reward event of the card goes to the reward state. */
    public void handleRewardEvent(RewardEvent event) {
        RewardStateManager.getInstance().updateState(mAdTemplate, event);
    }
    /** The frame the card renders in: the view of getJsTaskViewId(), if any. */
    protected KSFrameLayout mTkContainer;

    public FrameLayout getTKContainer() {
        return mTkContainer;
    }

    /** The id of the card's frame view (0: none). */
    public int getJsTaskViewId() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View view = getJsTaskViewId() == 0 ? null : findViewById(getJsTaskViewId());
        if (view instanceof KSFrameLayout) {
            mTkContainer = (KSFrameLayout) view;
        }
    }

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    public void onTKRenderFail(TKRenderFailReason reason) {
    }
}
