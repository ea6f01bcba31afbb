// Stand-in for an ad SDK internal not in the sources: the tracker a host player reports a native video's playback to.
package com.bytedance.sdk.openadsdk.interfaces.video.listener.tracker;

public interface ProgressTracker {
    void onPlayStart();

    void onResume();

    void onTimeUpdate(long position);

    void onRenderStatus(long position);

    void onStall(long position);

    void onSegment(long position, int playSegment, int playSegmentActual);

    void onComplete();

    void onError(int errorCode, int extraCode);

    String getVideoUrl();
}
