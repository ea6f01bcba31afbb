// Stand-in for the ad SDK's internal VideoController (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.player;

public class VideoController {
}
