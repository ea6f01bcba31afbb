// Stand-in for the ad SDK's internal StateTracker (not in the sources): only the members its callers use.
package com.bytedance.monitor.core.upload;

import android.content.Context;

public class StateTracker {
    public static void init(Context context) {}
}
