// Stand-in for the ad SDK's internal VideoPlayListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.view.listener;

public class VideoPlayListener {
    public void onPlayTimer() {}
    public void onProgressUpdate(long l, long l2) {}
}
