// Stand-in for the ad SDK's internal DisplayUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class DisplayUtils {
    public static int getDensity(Context context) { return context == null ? 0 : context.getResources().getDisplayMetrics().densityDpi; }
}
