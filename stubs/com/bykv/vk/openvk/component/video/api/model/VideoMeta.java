// Stand-in for the ad SDK's internal VideoMeta (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoMeta {
    public double getPreloadOffset() { return 0; }
    public double getDuration() { return 0; }
    public int getRequiredCacheSize() { return 0; }
    public String getFormat() { return null; }
}
