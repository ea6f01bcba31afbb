// Stand-in for the ad SDK's internal RippleState (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

public class RippleState {
    public int getRipple() { return 0; }
}
