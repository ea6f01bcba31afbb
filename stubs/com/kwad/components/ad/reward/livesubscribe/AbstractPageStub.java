// Stand-in for the ad SDK's reward page-card base (not in the sources): a card inflated from a view stub in its
// parent (or found there by its root id when already inflated), then bound to an ad (bindData hands it to
// onBindData); onUnbind and onLayoutModeChanged are hooks for the cards.
package com.kwad.components.ad.reward.livesubscribe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public abstract class AbstractPageStub {
    protected ViewGroup rootView;
    protected CardBindParams bindParams;

    protected void inflateStub(ViewGroup parent, int stubId, int rootId) {
        if (rootView != null) {
            return;
        }
        View stub = parent.findViewById(stubId);
        if (stub instanceof ViewStub) {
            rootView = (ViewGroup) ((ViewStub) stub).inflate();
        } else {
            rootView = (ViewGroup) parent.findViewById(rootId);
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public void bindData(CardBindParams params) {
        bindParams = params;
        onBindData(params);
    }

    public void onBindData(CardBindParams params) {
    }

    public void onUnbind() {
    }

    public void onLayoutModeChanged(boolean horizontalLayoutMode) {
    }
}
