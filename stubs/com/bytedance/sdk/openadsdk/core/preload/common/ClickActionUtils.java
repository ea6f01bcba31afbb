// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.preload.common;

public class ClickActionUtils {
    public static int getClickAction(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return 0; }
}
