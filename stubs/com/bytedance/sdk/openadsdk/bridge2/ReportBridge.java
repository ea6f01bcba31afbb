package com.bytedance.sdk.openadsdk.bridge2;

import com.bytedance.sdk.component.download.file.BaseLoader;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ReportBridge extends Bridge2 {
    public static Bridge2 bridge;
    public static String signUrl(BaseLoader p0, String p1) { return null; }
    public static void reportEvent(JSONObject p0, int p1) {}
    public static void sendReport(JSONObject p0, int p1) {}
}
