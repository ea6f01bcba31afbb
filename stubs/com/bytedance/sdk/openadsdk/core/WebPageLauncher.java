// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core;

public class WebPageLauncher {
    public static void open(android.content.Context a0, java.lang.String a1, com.bytedance.sdk.openadsdk.core.config.AdInfo3 a2, java.lang.String a3) {}
}
