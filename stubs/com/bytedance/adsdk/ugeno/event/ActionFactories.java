// Stand-in for the ad SDK's internal ActionFactories (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event;

public class ActionFactories {
    public static ActionProvider get(String string) { return null; }
}
