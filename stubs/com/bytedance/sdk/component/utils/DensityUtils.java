// Stand-in for the ad SDK's internal DensityUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class DensityUtils {
    public static int dp(Context context, float f) { return 0; }
}
