package com.bytedance.sdk.openadsdk.core.download;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdEventSubmitter {
    public boolean submit(String packageName, String downloadUrl, String savePath, int status, String appName, String fileName, int versionCode, String event, String extra) { return false; }
    public boolean submit(String packageName, String downloadUrl, String savePath, String appName, int versionCode, String event, String extra) { return false; }
}
