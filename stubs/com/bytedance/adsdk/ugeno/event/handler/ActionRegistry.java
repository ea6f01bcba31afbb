// Stand-in for the ad SDK's internal ActionRegistry (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event.handler;

public class ActionRegistry {
    public ActionRunner find(String string) { return null; }
}
