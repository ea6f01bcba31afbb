// Stand-in for the ad SDK's internal PropertyType (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.animation;

public class PropertyType {
    public static Object RUB_IN;
    public static Object TRANSLATE;
}
