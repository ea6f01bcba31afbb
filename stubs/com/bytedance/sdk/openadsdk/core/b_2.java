package com.bytedance.sdk.openadsdk.core;

import com.ss.android.vf.vf.s.kk;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class b_2 {
    public static kk kk() { return null; }
}
