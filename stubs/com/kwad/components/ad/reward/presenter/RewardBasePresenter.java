// Stand-in for the ad SDK's reward presenter base (not in the sources): a presenter over the reward page's root view.
// create(root) finds views (onCreate), bind(rewardPresenter) hands it the caller context (onBind), unbind() and
// destroy() release it (onUnbind, onDestroy); getActivity() is the root view's activity, if any.
package com.kwad.components.ad.reward.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.components.ad.reward.RewardPresenter;

public abstract class RewardBasePresenter {
    protected RewardPresenter rewardPresenter;
    protected com.kwad.sdk.core.response.model.AdTemplate mAdTemplate;
    private View rootView;

    public final void create(View root) {
        rootView = root;
        onCreate();
    }

    public final void bind(RewardPresenter presenter) {
        rewardPresenter = presenter;
        mAdTemplate = presenter.mAdTemplate;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public final void destroy() {
        onDestroy();
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
