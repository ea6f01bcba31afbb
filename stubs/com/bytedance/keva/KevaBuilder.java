// Stand-in for the ad SDK's internal KevaBuilder (not in the sources): only the members its callers use.
package com.bytedance.keva;

import android.content.Context;

public class KevaBuilder {
    public static KevaBuilder getInstance() { return null; }
    public void setMonitor(KevaMonitor kevaMonitor) {}
    public void setContext(Context context) {}
}
