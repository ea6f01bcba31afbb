package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.kk.m.s.b;
import java.util.List;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class m {
    public m() {}
    public m(Function<SparseArray<Object>,Object> p0) {}
    public void vf(int p0, String p1) {}
    public void vf(List<b> p0) {}
    public long vf() { return 0L; }
}
