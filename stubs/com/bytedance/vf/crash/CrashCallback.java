// Stand-in for the ad SDK's internal CrashCallback (not in the sources): only the members its callers use.
package com.bytedance.vf.crash;

public class CrashCallback {
    public boolean shouldCollect(Throwable throwable) { return false; }
    public void onCrash(long l, Thread thread, Throwable throwable) {}
}
