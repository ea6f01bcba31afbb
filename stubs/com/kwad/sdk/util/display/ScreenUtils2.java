// Stand-in for the Kuaishou SDK's display helper (not in the sources): the screen's density and size, px to whole dp.
package com.kwad.sdk.util.display;

import android.content.Context;

public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / getDensity(context) + 0.5f);
    }
}
