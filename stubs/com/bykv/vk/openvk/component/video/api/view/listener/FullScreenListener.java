// Stand-in for the ad SDK's internal FullScreenListener (not in the sources): told when a video enters or leaves
// full screen.
package com.bykv.vk.openvk.component.video.api.view.listener;

public interface FullScreenListener {
    void onFullScreenChanged(boolean fullScreen);
}
