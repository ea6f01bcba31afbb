// Stand-in for the ad SDK's internal ReportEvent (not in the sources): only the members its callers use.
package com.bytedance.vf.core;

public class ReportEvent {
    public boolean shouldReport(Throwable throwable, Thread thread) { return false; }
    public boolean onCrash(Throwable throwable, Thread thread) { return false; }
    public boolean checkMainThread() { return false; }
    public boolean isEnabled() { return false; }
}
