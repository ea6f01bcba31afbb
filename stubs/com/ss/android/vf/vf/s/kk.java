package com.ss.android.vf.vf.s;

import android.content.Context;
import android.util.SparseArray;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class kk {
    public boolean vf(Context p0) { return false; }
    public boolean s(Context p0) { return false; }
    public Function<SparseArray<Object>,Object> mh() { return null; }
}
