// Stand-in for an ad SDK internal not in the sources: hears a click handler's play states (no calls are made here).
package com.bytedance.sdk.openadsdk.core.preload.controller;

public interface PlayStateCallback {
    void onPlayComplete();

    void onPlayError(long startTime, long endTime, String source, String message);

    void onPlayProgress(long startTime, String scenes, String playUrl);

    void onPlayStart(long startTime, long endTime, String source, String message);

    void onPlayContinue(long startTime, long endTime, String source, String message);

    void onPlayEnd(String source, String message);
}
