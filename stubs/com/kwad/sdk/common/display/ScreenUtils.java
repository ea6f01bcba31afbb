// Stand-in for the ad SDK's display helper (not in the sources): density-independent pixels to pixels.
package com.kwad.sdk.common.display;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
