// Stand-in for the ad SDK's splash layout helper (not in the sources): which top corner the skip button takes. Skip
// position 0 (the default) is taken as the top right, where the skip presenter lays out the wider skip area.
package com.kwad.components.ad.splashscreen.helper;

import com.kwad.sdk.core.response.model.AdInfo;

public final class SplashLayoutHelper {
    private SplashLayoutHelper() {
    }

    public static boolean isRightSide(AdInfo info) {
        return info.adSplashInfo != null && info.adSplashInfo.skipButtonPosition == 0;
    }
}
