package com.bytedance.sdk.openadsdk.ei;

import java.lang.reflect.Method;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface s {
    void vf(int p0, Method p1);
    void vf(Object p0);
    <T> T call(int p0, Object[] p1);
}
