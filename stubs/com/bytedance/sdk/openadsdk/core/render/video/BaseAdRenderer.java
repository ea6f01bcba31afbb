// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.render.video;

public class BaseAdRenderer {
    private com.bytedance.sdk.openadsdk.core.video.controller.VideoController videoController;
    public void setVideoController(com.bytedance.sdk.openadsdk.core.video.controller.VideoController a0) { videoController = a0; }
    private com.bytedance.sdk.openadsdk.core.click.base.AdExtraData downloadHelper;
    public void setDownloadHelper(com.bytedance.sdk.openadsdk.core.click.base.AdExtraData v) { downloadHelper = v; }
    private int progress;
    public void updateProgress(int v) { progress = v; }
    private final State state = new State();
    public State getState() { return state; }
    /** The renderer's state. */
    public static class State {
        private boolean finished;
        public boolean isFinished() { return finished; }
    }
}
