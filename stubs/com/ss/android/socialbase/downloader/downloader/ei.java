package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.vf.x;
import com.ss.android.s.vf.s.s;
import com.ss.android.socialbase.downloader.p.vf;
import com.ss.android.socialbase.downloader.qv.fb;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ei extends s {
    public ei() {}
    public ei(Context p0) {}
    private fb configSource;
    private com.ss.android.socialbase.downloader.v.b connectionFactory;
    public ei vf(fb p0) { configSource = p0; return this; }
    public ei vf(com.ss.android.socialbase.downloader.v.b p0) { connectionFactory = p0; return this; }
    public s.S s(String p0) { return null; }
    public ei.M m(long p0) { return null; }

    public static class M {
        public Object qv(long p0) { return null; }
        public x x(boolean p0) { return null; }
    }
}
