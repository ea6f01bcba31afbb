package com.bytedance.sdk.openadsdk.core.tasks;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ProgressCache {
    public static void updateProgress(String p0, int p1, int p2) {}
    public static JSONObject getProgress(String p0) { return null; }
}
