// Stand-in for the ad SDK's internal ViewRegistry (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

public class ViewRegistry {
    public static ViewContract find(String string) { return null; }
}
