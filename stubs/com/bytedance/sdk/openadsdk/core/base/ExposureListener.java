// Stand-in for the ad SDK's exposure listener (not in the sources): told when a tracked view is shown.
package com.bytedance.sdk.openadsdk.core.base;

public interface ExposureListener {
    void onDynamicShown();
}
