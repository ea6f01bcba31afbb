// Stand-in for the ad SDK's display helper (not in the sources): pixels to density-independent pixels, the screen's
// height in pixels.
package com.kwad.sdk.common.display;

import android.content.Context;

public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
