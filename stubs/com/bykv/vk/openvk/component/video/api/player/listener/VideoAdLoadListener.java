// Stand-in for the ad SDK's internal VideoAdLoadListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.player.listener;

public interface VideoAdLoadListener {
    void onVideoLoad();

    void onVideoError(int errorCode, int extraCode);
}
