package com.ss.android.vf.vf.cy;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class x extends com.ss.android.s.vf.vf.vf {
    public static Object vf;

    public static class vf {
        public vf() {}
        public com.bytedance.sdk.openadsdk.core.fc.m.s.vf vf(String p0) { return null; }
    }
}
