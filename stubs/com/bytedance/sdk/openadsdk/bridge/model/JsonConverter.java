// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.bridge.model;

public class JsonConverter {
    public static Object convertListener(com.bytedance.sdk.openadsdk.core.feedback.listener.RequestListener a0) { return null; }
    public static Object convertCallback(com.bytedance.sdk.openadsdk.core.feedback.listener.ResultCallback a0) { return null; }
}
