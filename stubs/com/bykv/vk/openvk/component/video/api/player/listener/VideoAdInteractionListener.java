// Stand-in for the ad SDK's internal VideoAdInteractionListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.player.listener;

public interface VideoAdInteractionListener {
    void onVideoStartPlay();

    void onVideoPaused();

    void onVideoContinue();

    void onVideoComplete();

    void onProgressUpdate(long current, long duration);
}
