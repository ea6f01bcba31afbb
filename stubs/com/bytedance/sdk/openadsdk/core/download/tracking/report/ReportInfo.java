package com.bytedance.sdk.openadsdk.core.download.tracking.report;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ReportInfo {
    public AdInfo3 adInfo;

    public static ReportInfo parse(JSONObject json) { return null; }
}
