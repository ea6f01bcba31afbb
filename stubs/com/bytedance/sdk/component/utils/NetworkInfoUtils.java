// Stand-in for the ad SDK's internal NetworkInfoUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class NetworkInfoUtils {
    public static int getNetworkType(Context context) { return NetworkUtils.getNetworkType(context); }
}
