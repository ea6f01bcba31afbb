// Stand-in for the ad SDK's internal KevaBuilder (not in the sources): only the members its callers use.
package com.bytedance.keva;

import android.content.Context;

public class KevaBuilder {
    private static final KevaBuilder INSTANCE = new KevaBuilder();
    public static KevaBuilder getInstance() { return INSTANCE; }
    public void setMonitor(KevaMonitor kevaMonitor) {}
    public void setContext(Context context) {}
}
