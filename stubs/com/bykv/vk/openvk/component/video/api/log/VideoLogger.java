// Stand-in for the ad SDK's internal VideoLogger (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.log;

public class VideoLogger {
    public static void enable() {}
}
