// Stand-in for an ad SDK internal not in the sources: the settings check for the plug-in (no switch known: off).
package com.bytedance.sdk.openadsdk.core.config4;

public class ConfigUtils {
    public static boolean check(com.bytedance.sdk.openadsdk.core.SdkContext.Settings settings) { return false; }
}
