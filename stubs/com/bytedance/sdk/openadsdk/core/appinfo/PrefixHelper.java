// Stand-in for the ad SDK's resource-URL prefix helper (not in the sources): the SDK's CDN prefix is hidden; the path stays as given.
package com.bytedance.sdk.openadsdk.core.appinfo;

public class PrefixHelper {
    public static String applyPrefix(String path) { return path; }
}
