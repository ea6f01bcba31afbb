// Stand-in for the ad SDK's internal AttrType (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

public class AttrType {
    public static Object fromName(String string) { return null; }
}
