// Stand-in for the ad SDK's internal VideoViewCallback (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.view;

public class VideoViewCallback {
}
