// Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use.
package com.bytedance.sdk.openadsdk.core;

public class SdkBuildInfo {
    public static int versionCode;
    private static String version;

    public static String getVersion() { return version; }
}
