// Stand-in for an ad SDK internal not in the sources: adds a caller's fields to an event's JSON before it is sent.
package com.bytedance.sdk.openadsdk.timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReportCallback {
    void onReport(JSONObject json) throws JSONException;
    default void appendParams(org.json.JSONObject jsonObject) { }
}
