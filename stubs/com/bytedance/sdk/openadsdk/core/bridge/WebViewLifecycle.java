// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.bridge;

public class WebViewLifecycle {
    public void pauseTimers() { }
    public void onPause() { }
}
