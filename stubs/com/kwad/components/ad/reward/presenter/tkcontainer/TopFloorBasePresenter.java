// Stand-in for the ad SDK's TK (Tachikoma) top-floor presenter base (not in the sources): a reward presenter over the
// view its TK card would render in, with the card's scene, template, JS handlers and render results. The TK engine is
// not in the sources, so nothing renders and no render result comes here.
package com.kwad.components.ad.reward.presenter.tkcontainer;

import android.view.View;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardBasePresenter;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.webview.JsWebContext;

public abstract class TopFloorBasePresenter extends RewardBasePresenter {
    protected RewardPresenter callerContext;
    protected View topFloorView;

    @Override
    public void onBind() {
        super.onBind();
        callerContext = rewardPresenter;
        topFloorView = findViewById(getTkViewId());
    }

    public abstract int getTkViewId();

    public abstract String getTkTemplateId();

    public abstract String getTKReaderScene();

    public void registerJsHandlers(ComponentHost provider, JsWebContext jsWebContext) {
    }

    public void setTkJsHandler(TkJsHandler jsHandler) {
    }

    public void fillScreenSize(JsAdHandler.SizeInfo sizeInfo) {
    }

    public void onTkRenderSuccess() {
    }

    public void onTkRenderFailed(TKRenderFailReason reason) {
    }
}
