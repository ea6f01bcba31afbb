// Stand-in for the ad SDK's internal vf (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.s;

public class vf {
    public static Object m(String string) { return null; }
}
