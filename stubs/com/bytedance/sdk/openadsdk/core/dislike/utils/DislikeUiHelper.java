// Stand-in for the ad SDK's dislike-panel UI helper (not in the sources): dp to pixels on the device's density.
package com.bytedance.sdk.openadsdk.core.dislike.utils;

import android.content.Context;
import android.util.TypedValue;

public class DislikeUiHelper {
    private static final DislikeUiHelper INSTANCE = new DislikeUiHelper();

    public static DislikeUiHelper getInstance() { return INSTANCE; }

    public float dpToPx(Context context, float dp) {
        if (context == null) return dp;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
