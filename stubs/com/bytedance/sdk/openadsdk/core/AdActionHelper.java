// Stand-in for an ad SDK internal not in the sources: ad action helper.
package com.bytedance.sdk.openadsdk.core;

public class AdActionHelper {
    public static void handle(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0, String p1) {}
}
