// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.bridge;

public class RenderResultListener {
    public void onRenderResult(boolean isReward, int duration, String url) { }
}
