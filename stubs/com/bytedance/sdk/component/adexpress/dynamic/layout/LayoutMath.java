// Stand-in for the ad SDK's internal LayoutMath (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.layout;

public class LayoutMath {
    public static float normalize(float f) { return 0; }
}
