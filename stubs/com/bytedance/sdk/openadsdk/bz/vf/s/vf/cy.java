package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import android.content.Context;
import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.kk.m.s.p;
import com.ss.android.vf.vf.m.vf_2;
import com.ss.android.vf.vf.s.kk;
import java.util.List;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class cy {
    public cy() {}
    public cy(Function<SparseArray<Object>,Object> p0) {}
    public void vf(int p0, String p1) {}
    public void vf(List<p> p0) {}
    public long vf() { return 0L; }
    public void vf(Context p0, String p1, boolean p2, com.ss.android.vf.vf.m.m p3, com.ss.android.vf.vf.m.s p4, vf_2 p5, com.ss.android.vf.vf.m.qv p6, int p7, kk p8) {}
    public void vf(Context p0, String p1, boolean p2, com.ss.android.vf.vf.m.m p3, com.ss.android.vf.vf.m.s p4, vf_2 p5, com.ss.android.vf.vf.m.qv p6, int p7) {}
    public Object vf(Context p0, long p1, String p2, Object p3, int p4) { return null; }
}
