// Stand-in for an ad SDK internal not in the sources: the host's listener for a native video ad's play states.
package com.bytedance.sdk.openadsdk.interfaces.video.listener.callback;

import com.bytedance.sdk.openadsdk.nativeapi.impl.BaseVideoController;

public interface PlayStateListener {
    void onVideoLoad(BaseVideoController ad);

    void onVideoStartPlay(BaseVideoController ad);

    void onVideoPaused(BaseVideoController ad);

    void onVideoContinue(BaseVideoController ad);

    void onVideoComplete(BaseVideoController ad);

    void onVideoError(int errorCode, int extraCode);

    void onProgressUpdate(long current, long duration);
}
