// Stand-in for the ad SDK's reward end-page part (not in the sources): told when the end page shows.
package com.kwad.components.ad.reward.presenter.end;

public interface SkipText {
    void onVisible();
}
