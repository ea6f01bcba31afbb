// Stand-in for an ad SDK internal not in the sources: the ad JSON parser. Its field keys are hidden, so the
package com.bytedance.sdk.openadsdk.core;

// ad model made here holds only the JSON it came from.
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONObject;

public class AdParser {
    public static AdInfo3 parse(JSONObject json) {
        if (json == null) return null;
        AdInfo3 info = new AdInfo3();
        info.setParsedJson(json);
        return info;
    }
    /** Checks an ad for the given ad type: no checks known here, so the answer is the plain "ok" code. */
    public static int validate(AdInfo3 adInfo, int adType) { return adInfo == null ? -1 : 200; }
}
