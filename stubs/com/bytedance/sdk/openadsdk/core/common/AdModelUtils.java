// Stand-in for an ad SDK internal not in the sources: helpers over an ad for click reports and page launches.
package com.bytedance.sdk.openadsdk.core.common;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONObject;

public class AdModelUtils {
    /** The ad's extra JSON (null when it has none). */
    public static JSONObject getExtras(AdInfo3 ad) { return ad == null ? null : ad.getExtraJson(); }
}
