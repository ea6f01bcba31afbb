// Stand-in for the ad SDK's internal VideoPlayListener (not in the sources): told of a video's play timer,
// progress, completion and errors; does nothing unless overridden.
package com.bykv.vk.openvk.component.video.api.view.listener;

public class VideoPlayListener {
    public void onPlayTimer() {}
    public void onProgressUpdate(long l, long l2) {}
    public void onPlayComplete(long playedDuration, int percent) {}
    public void onPlayError(long playedDuration, int percent) {}
}
