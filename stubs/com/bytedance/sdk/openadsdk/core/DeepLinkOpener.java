// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core;

public class DeepLinkOpener {
    public static void open(java.lang.String a0, com.bytedance.sdk.openadsdk.core.config.AdInfo3 a1, java.lang.String a2) {}
}
