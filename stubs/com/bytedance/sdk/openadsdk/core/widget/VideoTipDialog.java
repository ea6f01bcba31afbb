// Stand-in for an ad SDK internal not in the sources: the mobile-network tip over a video; only the actions its
// menu reports.
package com.bytedance.sdk.openadsdk.core.widget;

public class VideoTipDialog {
    public enum Action {
        PAUSE, CLOSE, CONTINUE_PLAY
    }
}
