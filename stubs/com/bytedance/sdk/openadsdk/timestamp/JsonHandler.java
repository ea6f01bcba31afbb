package com.bytedance.sdk.openadsdk.timestamp;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface JsonHandler {
    public default void handle(JSONObject p0) {}
    void writeWithTimestamp(JSONObject p0) throws JSONException;
}
