// Stand-in for the ad SDK's internal AnrMonitor (not in the sources): only the members its callers use.
package com.bytedance.monitor.core.anr;

import android.content.Context;

public class AnrMonitor {
    public static Object create(Context context) { return null; }
}
