// Stand-in for the ad SDK's internal VideoPreload (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.preload;

public class VideoPreload {
    public static void prepare() {}
}
