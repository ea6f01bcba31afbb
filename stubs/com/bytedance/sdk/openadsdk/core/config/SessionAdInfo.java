// Stand-in for the ad SDK's session record of the ad on show (not in the sources): the ad's JSON, as the crash
// report carries it.
package com.bytedance.sdk.openadsdk.core.config;

import org.json.JSONObject;

public class SessionAdInfo {
    private final JSONObject json;

    public SessionAdInfo(JSONObject json) { this.json = json == null ? new JSONObject() : json; }

    public JSONObject toJson() { return json; }
}
