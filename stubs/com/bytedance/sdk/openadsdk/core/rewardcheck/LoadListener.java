/** Stand-in for an ad SDK internal not in the sources: the listener of the load check (AdLoadTracker). */
package com.bytedance.sdk.openadsdk.core.rewardcheck;

public interface LoadListener {
    void onReady();

    void onResult(boolean success, long code);

    void onTimeout();
}
