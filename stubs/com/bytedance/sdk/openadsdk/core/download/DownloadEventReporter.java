package com.bytedance.sdk.openadsdk.core.download;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DownloadEventReporter {
    public static void report(String tag, String label, String extra, String action, String packageName, String source, JSONObject ext, JSONObject params) {}
}
