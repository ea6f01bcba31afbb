// Stand-in for an ad SDK internal not in the sources: an ad's download task (the click handlers are ones); members as its callers use them.
package com.bytedance.sdk.openadsdk.core.download.api;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public interface DownloadTask2 {
    /** Hears a task's download state (no calls are made here). */
    interface Callback {
    }

    void handle(AdInfo3 ad, boolean flag);

    void setDownloadListener(TTAppDownloadListener listener);

    void setCallback(Callback callback);

    void setClickAction(int action);

    void setPauseState(boolean paused);

    void setPaused(boolean paused);

    void pause();

    void resume();

    void stop();
}
