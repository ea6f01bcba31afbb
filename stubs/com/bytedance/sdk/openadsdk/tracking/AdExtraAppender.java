// Stand-in for an ad SDK internal not in the sources: adds an ad's extra fields to an event JSON; which fields and
package com.bytedance.sdk.openadsdk.tracking;

// keys the SDK adds is not in the sources, so it adds none.
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONObject;

public class AdExtraAppender {
    public static void append(JSONObject json, AdInfo3 adInfo) {}
}
