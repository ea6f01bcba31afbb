// Stand-in for the ad SDK's caller context base (not in the sources): what a page's presenters share, at least
// the ad template shown; release() frees what the page holds.
package com.kwad.sdk.mvp;

import com.kwad.sdk.core.response.model.AdTemplate;

public abstract class AdPresenter {
    public AdTemplate mAdTemplate;

    public void release() {
    }
}
