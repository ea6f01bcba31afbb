// Stand-in for an ad SDK internal not in the sources: the host's callback for the seconds left of a forced watch.
package com.bytedance.sdk.openadsdk.interfaces.video.listener.callback;

public interface ProgressCallback {
    void onCountdown(int secondsLeft);
}
