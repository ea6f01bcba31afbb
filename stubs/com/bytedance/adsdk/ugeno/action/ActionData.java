// Stand-in for the ad SDK's internal ActionData (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.action;

public class ActionData {

    public static class Info {
    }
}
