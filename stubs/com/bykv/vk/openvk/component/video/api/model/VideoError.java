// Stand-in for the ad SDK's internal VideoError (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoError {
    public int getCode() { return 0; }
    public String getMessage() { return null; }
    public int getExtra() { return 0; }
}
