// Stand-in for the ad SDK's interstitial TK presenter base (not in the sources): a card presenter bound to the
// interstitial page (presenter) that is told when its TK view binds (nothing binds here: the TK engine is not in the
// sources).
package com.kwad.components.ad.interstitial.presenter;

import android.app.Activity;
import android.content.Context;

import com.kwad.components.ad.interstitial.page.BaseCardPresenter;
import com.kwad.components.ad.interstitial.page.InterstitialPresenter;

public abstract class InterstitialBasePresenter extends BaseCardPresenter {
    protected InterstitialPresenter presenter;

    @Override
    public void onBind() {
        super.onBind();
        presenter = (InterstitialPresenter) getCallerContext();
    }

    public void onTachikomaBind() {
    }

    public Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
