// Stand-in for the ad SDK's internal DeviceUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class DeviceUtils {
    public static Object getDeviceInfo(Context context) { return null; }
    public static Object getStatus(android.content.Context a0) { return null; }
}
