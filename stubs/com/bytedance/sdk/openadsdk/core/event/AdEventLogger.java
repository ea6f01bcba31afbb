// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.event;

public class AdEventLogger {
    public static void sendStringEvent(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {}
    public static void sendErrorEvent(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2, java.lang.Throwable a3) {}
    public static void sendSimpleEvent(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0, java.lang.String a1, java.lang.String a2) {}
}
