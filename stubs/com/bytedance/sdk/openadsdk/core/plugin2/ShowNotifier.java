// Stand-in for an ad SDK internal not in the sources: tells the plug-in that an ad was shown.
package com.bytedance.sdk.openadsdk.core.plugin2;

public class ShowNotifier {
    public static void notifyShow(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) {}
}
