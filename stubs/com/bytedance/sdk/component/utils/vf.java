// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class vf {
    public static Object vf(String string) { return null; }
}
