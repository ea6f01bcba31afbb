package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.kk.m.s.p;
import java.util.List;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class cy {
    public cy() {}
    public cy(Function<SparseArray<Object>,Object> p0) {}
    public void vf(int p0, String p1) {}
    public void vf(List<p> p0) {}
    public long vf() { return 0L; }
}
