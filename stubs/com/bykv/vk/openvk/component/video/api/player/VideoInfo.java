// Stand-in for the ad SDK's internal VideoInfo (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.player;

public class VideoInfo {
}
