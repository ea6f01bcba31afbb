// Stand-in for the ad SDK's internal DeviceState (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class DeviceState {
    public static Object getState(Context context) { return null; }
    public static Object getEventState(android.content.Context p0) { return null; }
}
