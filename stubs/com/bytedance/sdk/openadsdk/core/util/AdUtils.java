// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core.util;

public class AdUtils {
    public static String getSdkVersionName() { return null; }
    public static String getSdkVersionCode() { return null; }
    public static org.json.JSONObject getExtras(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return null; }
    public static void registerJsBridges() { }
    public static String mapAdTypeName(String a0) { return null; }
}
