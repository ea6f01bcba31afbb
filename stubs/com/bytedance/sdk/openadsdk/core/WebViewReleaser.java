// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core;

public class WebViewReleaser {
    public static void removeFromActivity(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity a0, com.bytedance.sdk.component.widget.SSWebView a1) {}
    public static void clearWebView(com.bytedance.sdk.component.widget.SSWebView a0) {}
}
