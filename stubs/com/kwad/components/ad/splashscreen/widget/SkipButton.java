// Stand-in for the ad SDK's splash skip button (not in the sources): a view that counts the skip seconds down.
package com.kwad.components.ad.splashscreen.widget;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.response.model.AdInfo;

public interface SkipButton {
    void bind(SplashSkipViewModel model, AdInfo adInfo);

    void setOnViewListener(SkipView.Listener listener);

    void onMediaStart(AdInfo adInfo);

    void onMediaPause(AdInfo adInfo);

    void release();

    int dp2px(int dp);
}
