// Stand-in for the ad SDK's reward dialog-view base (not in the sources): a dialog's content view, bound to an ad.
package com.kwad.components.ad.reward.livesubscribe;

import android.view.ViewGroup;

public abstract class BaseLiveDialog {
    protected CardBindParams bindParams;

    public abstract ViewGroup getRootView();

    public void bind(CardBindParams params) {
        bindRewardInfo(params);
    }

    public void bindRewardInfo(CardBindParams params) {
        bindParams = params;
    }
}
