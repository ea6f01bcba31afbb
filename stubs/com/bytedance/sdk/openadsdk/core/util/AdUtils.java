// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core.util;

public class AdUtils {
    public static String getSdkVersionName() { return null; }
    public static String getSdkVersionCode() { return null; }
}
