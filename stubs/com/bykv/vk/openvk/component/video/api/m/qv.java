// Stand-in for the ad SDK's internal qv (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.m;

public class qv {
    public void vf(boolean b) {}
    public m yq() { return null; }
}
