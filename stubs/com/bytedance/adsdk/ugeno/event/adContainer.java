// Stand-in for the ad SDK's internal adContainer (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event;

public class adContainer {
    public static InteractionCreator get(String string) { return null; }
}
