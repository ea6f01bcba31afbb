package com.bytedance.sdk.openadsdk.api;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class TTILog {
    public void v(String p0, String p1) {}
    public void d(String p0, String p1) {}
    public void i(String p0, String p1) {}
    public void w(String p0, String p1) {}
    public void e(String p0, Object p1) {}
    public void e(String p0, String p1, Throwable p2) {}
    public void w(String p0, String p1, Throwable p2) {}
    public void flush() {}
}
