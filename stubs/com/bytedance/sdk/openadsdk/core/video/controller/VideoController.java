// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.video.controller;

public class VideoController {
    public boolean isInterrupted() { return false; }
    public void stopTimer() { }
    public java.util.Map<String, Object> getExtraParams() { return null; }
    public void hideBar() { }
    public boolean showBar() { return false; }
    public void onProgress(long start, long position) { }
    public void resumeVideo() { }
    public void onComplete() { }
    public boolean isCompleted() { return false; }
    public int getState() { return 0; }
    public long getCurrentPosition() { return 0; }
    public void closeAd() { }
    public void hideController() {}
    public void reset() {}
    private boolean dataReady;
    public boolean isDataReady() { return dataReady; }
    private boolean loaded;
    public boolean isLoaded() { return loaded; }
    public void pause() {}
    public void release() {}
    private boolean muted;
    public void setMuted(boolean v) { muted = v; }
}
