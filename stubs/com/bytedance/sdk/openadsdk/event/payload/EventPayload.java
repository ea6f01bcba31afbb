package com.bytedance.sdk.openadsdk.event.payload;

import org.json.JSONObject;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface EventPayload {
    void writeToJson(JSONObject p0);
}
