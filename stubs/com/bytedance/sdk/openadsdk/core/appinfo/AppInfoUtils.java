// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.appinfo;

public class AppInfoUtils {
    private static java.lang.String sdkConfig;
    public static java.lang.String getSdkConfig() { return sdkConfig; }
    private static java.lang.String osVersion;
    public static java.lang.String getOsVersion() { return osVersion; }
}
