// Stand-in for the ad SDK's TK (Tachikoma) container presenter base (not in the sources): a reward presenter that
// names the container, scene and template of a TK card and hears when rendering fails. The TK engine is not in the
// sources, so nothing renders here.
package com.kwad.components.ad.reward.presenter.tkcontainer;

import android.widget.FrameLayout;

import com.kwad.components.ad.reward.presenter.RewardBasePresenter;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;

public abstract class TkContainerPresenter extends RewardBasePresenter {
    public abstract FrameLayout getTKContainer();

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    public void onTKRenderFail(TKRenderFailReason reason) {
    }
}
