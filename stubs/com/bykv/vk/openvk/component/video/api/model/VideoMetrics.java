// Stand-in for the ad SDK's internal VideoMetrics (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoMetrics {
    public int getBitrate() { return 0; }
}
