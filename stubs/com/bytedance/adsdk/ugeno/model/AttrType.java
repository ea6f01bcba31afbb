// Stand-in for the ad SDK's internal AttrType (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

public class AttrType {
    public static AttrType fromName(String string) { return null; }
    public int getType() { return 0; }
}
