package com.bytedance.sdk.openadsdk.core.fc.bridge;

import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdRequest {
    private String eventType;
    private long eventId;
    private JSONObject extra;
    private String tag;

    public static AdRequest builder() { return new AdRequest(); }
    public AdRequest setEventType(String v) { eventType = v; return this; }
    public AdRequest setEventId(long v) { eventId = v; return this; }
    public AdRequest setExtra(JSONObject v) { extra = v; return this; }
    public AdRequest setTag(String v) { tag = v; return this; }
    public JSONObject getExtraJson() { return extra; }
}
