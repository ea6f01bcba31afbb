// Stand-in for an ad SDK internal not in the sources: how an ad was dispatched.
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

public class AdDispatchInfo {
    public JSONObject toJson() { return null; }
}
