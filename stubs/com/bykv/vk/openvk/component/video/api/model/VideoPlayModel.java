// Stand-in for the ad SDK's internal VideoPlayModel (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

import java.util.Map;

public class VideoPlayModel {
    public VideoMeta getVideoMeta() { return null; }
    public Object getCacheKey() { return null; }
    public void sendEvent(String string, Map<String,Object> map) {}
}
