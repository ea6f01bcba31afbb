package com.bytedance.sdk.openadsdk.bridge2;

import java.lang.reflect.Method;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class Bridge2 {
    public void registerMethod(Object p0, Method p1) {}
    public void setTarget(Object p0) {}
}
