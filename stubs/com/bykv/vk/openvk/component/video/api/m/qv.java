// Stand-in for the ad SDK's video load request qv (not in the sources): cache path, primary and secondary video
// models and two ad flags as given; yq() answers the primary model.
package com.bykv.vk.openvk.component.video.api.m;

public class qv {
    private String cachePath;
    private m primary;
    private m secondary;
    private int first;
    private int second;
    private boolean flag;

    public qv() {
    }

    public qv(String cachePath, m primary, m secondary, int first, int second) {
        this.cachePath = cachePath;
        this.primary = primary;
        this.secondary = secondary;
        this.first = first;
        this.second = second;
    }

    public void vf(boolean b) { flag = b; }
    public m yq() { return primary; }
}
