// Stand-in for the ad SDK's internal MediaController (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.base;

public class MediaController {
}
