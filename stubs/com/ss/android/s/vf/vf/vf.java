package com.ss.android.s.vf.vf;

import com.bytedance.sdk.openadsdk.core.fc.qv.ei;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class vf extends com.ss.android.vf.vf.m.vf_2 {
    public static Object vf_2;
    public boolean kk() { return false; }
    public void qv(boolean p0) {}

    public static class vf_2 extends ei {
        public vf_2() {}
        public com.bytedance.sdk.openadsdk.core.fc.m.s.vf vf(int p0) { return null; }
        public void ei(boolean p0) {}
        public void v(boolean p0) {}
        public Object qv(String p0) { return null; }
    }
}
