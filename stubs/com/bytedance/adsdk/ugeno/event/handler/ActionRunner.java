// Stand-in for the ad SDK's internal ActionRunner (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event.handler;

public class ActionRunner {
    public void run(String string) {}
}
