// Stand-in for the ad SDK's internal NetworkUtils (not in the sources): only the members its callers use.
package com.bytedance.device.info;

import android.content.Context;

public class NetworkUtils {
    public static String getNetworkTypeName(Context context) { return null; }
}
