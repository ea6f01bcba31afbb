// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.device;

public class AdInfoUtils {
    public static Object getAppDescription(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return null; }
    public static Object getTemplateExtra(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return null; }
}
