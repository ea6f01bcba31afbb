// Stand-in for the ad SDK's ad-logo margin helper (not in the sources): the SDK's rule for where the logo sits above
// a card is not in the sources, so the logo keeps its place.
package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

public final class LogoMarginHelper {
    private LogoMarginHelper() {
    }

    public static void applyLogoMargin(Context context, AdInfo adInfo, View logoView, int marginDimenRes,
            boolean horizontal) {
    }
}
